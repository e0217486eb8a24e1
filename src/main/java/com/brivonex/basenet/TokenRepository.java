/*
 * Builds a TokenApi client against the configured base URL with a BaseInterceptor and the same
 * timeout, logging and retry settings as ApiFactory.createApi. The client is created once in the
 * constructor, and refresh requests are forwarded to it.
 */
package com.brivonex.basenet;

import com.brivonex.basenet.data.RxResponse;
import com.brivonex.login_export.data.LoginData;
import com.brivonex.net.HttpManager;
import com.brivonex.net.RetrofitBuilder;
import com.brivonex.service.app.AppContext;

import io.reactivex.Observable;

import okhttp3.Interceptor;

public final class TokenRepository {
    private final TokenApi api;

    /**
     * The body is sent as is, and no request is made until the returned Observable is subscribed.
     */
    public final Observable<RxResponse<LoginData>> refreshToken(String body) {
        return api.refreshToken(body);
    }

    public TokenRepository() {
        Interceptor interceptor = new BaseInterceptor();
        RetrofitBuilder builder = HttpManager.getInstance().createBuilder(ApiConfig.INSTANCE.getBaseUrl());
        builder.setLogEnabled(false);
        builder.setConnectTimeout(ApiFactory.TIME_OUT);
        builder.setReadTimeout(ApiFactory.TIME_OUT);
        builder.setWriteTimeout(ApiFactory.TIME_OUT);
        builder.setInterceptors(new Interceptor[]{interceptor});
        builder.setContext(AppContext.INSTANCE.getApplication());
        builder.setRetryOnConnectionFailure(true);
        this.api = builder.createApi(TokenApi.class);
    }
}
