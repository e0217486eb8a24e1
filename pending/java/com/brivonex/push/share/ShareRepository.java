package com.brivonex.push.share;

import com.brivonex.basenet.ApiConfig;
import com.brivonex.basenet.BaseInterceptor;
import com.brivonex.basenet.data.Response;
import com.brivonex.net.HttpManager;
import com.brivonex.net.RetrofitBuilder;
import com.brivonex.service.app.AppConfig;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;

public final class ShareRepository {
    private final ShareApi shareApi;

    /**
     * Builds its own Retrofit client per instance: 20-second connect, read and write timeouts,
     * logging off, response cache on.
     */
    public ShareRepository() {
        String baseUrl = ApiConfig.INSTANCE.getBaseUrl();
        Interceptor interceptor = new BaseInterceptor();
        RetrofitBuilder builder = HttpManager.getInstance().newBuilder(baseUrl);
        builder.setLogEnabled(false);
        builder.setConnectTimeout(20);
        builder.setReadTimeout(20);
        builder.setWriteTimeout(20);
        builder.addInterceptors(new Interceptor[]{interceptor});
        builder.setContext(AppConfig.INSTANCE.getApplication());
        builder.setCacheEnabled(true);
        shareApi = builder.create(ShareApi.class);
    }

    public final Observable<Response<Object>> addPushToken(final String body) {
        // A null body fails here with an exception, before any request is built.
        Intrinsics.checkParameterIsNotNull(body, "body");
        return shareApi.addPushToken(body);
    }
}
