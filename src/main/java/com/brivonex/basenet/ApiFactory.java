/*
 * Builds Retrofit service clients with logging off, retry on connection failure and one timeout
 * value for connect, read and write, and runs reactive calls through the RxSchedulers ioToMain
 * transformer. Callers reach it through the single INSTANCE created in the static initializer.
 */
package com.brivonex.basenet;

import kotlin.jvm.functions.Function0;

import com.brivonex.basenet.data.RxResponse;
import com.brivonex.net.HttpManager;
import com.brivonex.net.RetrofitBuilder;
import com.brivonex.net.util.RxSchedulers;
import com.brivonex.service.app.AppContext;

import io.reactivex.Observable;

import okhttp3.Interceptor;

public final class ApiFactory {
    public static final ApiFactory INSTANCE;
    /**
     * Shared with TokenRepository, which applies the same value to all three timeouts.
     */
    public static final int TIME_OUT = 20;

    public final <T> T createApi(Class<T> service, String baseUrl, Interceptor interceptor) {
        RetrofitBuilder builder = HttpManager.getInstance().createBuilder(baseUrl);
        builder.setLogEnabled(false);
        builder.setConnectTimeout(TIME_OUT);
        builder.setReadTimeout(TIME_OUT);
        builder.setWriteTimeout(TIME_OUT);
        // A null interceptor leaves the builder's interceptor setting untouched; otherwise it is
        // passed as the only one.
        if (interceptor != null) {
            builder.setInterceptors(new Interceptor[]{interceptor});
        }
        builder.setContext(AppContext.INSTANCE.getApplication());
        builder.setRetryOnConnectionFailure(true);
        return builder.createApi(service);
    }

    public final <T> void toSubscribe(Observable<RxResponse<T>> o, ResponseObserver<T> s) {
        o.compose(RxSchedulers.ioToMain()).subscribe(s);
    }

    /**
     * Each subscription calls the function once and emits its return value.
     */
    public final <T> Observable<T> createObservable(Function0<? extends T> method) {
        Observable<T> source = new InvokeObservable(method);
        return source.compose(RxSchedulers.ioToMain());
    }

    private ApiFactory() {
    }

    static {
        INSTANCE = new ApiFactory();
    }
}
