/*
 * Wraps ShareApi behind a Retrofit client configured against the app's base URL, and exposes the
 * token upload as an Observable. The constructor does all client setup, so each new instance
 * builds a separate client. addPushToken only checks its argument and delegates.
 */
package com.brivonex.push.share;

import com.brivonex.basenet.ApiConfig;
import com.brivonex.basenet.BaseInterceptor;
import com.brivonex.basenet.data.RxResponse;
import com.brivonex.net.HttpManager;
import com.brivonex.net.RetrofitBuilder;
import com.brivonex.service.app.AppContext;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;

public final class ShareRepository {
    private final ShareApi shareApi;

    /**
     * Builds its own Retrofit client per instance: 20-second connect, read and write timeouts,
     * logging off.
     */
    public ShareRepository() {
        String baseUrl = ApiConfig.INSTANCE.getBaseUrl();
        Interceptor interceptor = new BaseInterceptor();
        RetrofitBuilder builder = HttpManager.getInstance().createBuilder(baseUrl);
        builder.setLogEnabled(false);
        builder.setConnectTimeout(20);
        builder.setReadTimeout(20);
        builder.setWriteTimeout(20);
        // BaseInterceptor is the only interceptor set on this client.
        builder.setInterceptors(new Interceptor[]{interceptor});
        builder.setContext(AppContext.INSTANCE.getApplication());
        shareApi = builder.createApi(ShareApi.class);
    }

    public final Observable<RxResponse<Object>> addPushToken(final String body) {
        // A null body fails here with an exception instead of reaching the network call.
        Intrinsics.checkParameterIsNotNull(body, "body");
        return shareApi.addPushToken(body);
    }
}
