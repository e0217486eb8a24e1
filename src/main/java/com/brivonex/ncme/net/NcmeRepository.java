/*
 * Builds the ncme network client when constructed: it configures a builder from the shared base
 * URL, timeouts, interceptor and application context, then turns it into an NcmeApi kept for the
 * repository's lifetime.
 */
package com.brivonex.ncme.net;

import com.brivonex.basenet.ApiConfig;
import com.brivonex.basenet.ApiFactory;
import com.brivonex.basenet.BaseInterceptor;
import com.brivonex.net.HttpManager;
import com.brivonex.net.RetrofitBuilder;
import com.brivonex.service.app.AppContext;

import okhttp3.Interceptor;

/**
 * 功能： 仓库管理
 */
public final class NcmeRepository {
    private final NcmeApi ncmeApi;
    
    
    /**
     * NcmeRepository的构造函数，初始化ncmeApi
     */
    public NcmeRepository() {
        // Every setting goes onto the builder before createApi(), which builds the api from them.
        String baseUrl = ApiConfig.INSTANCE.getBaseUrl();
        // One BaseInterceptor is the only interceptor handed to the builder.
        Interceptor interceptor = new BaseInterceptor();
        RetrofitBuilder builder = HttpManager.getInstance().createBuilder(baseUrl);
        builder.setLogEnabled(false);
        // Connect, read and write timeouts all use the same ApiFactory.TIME_OUT value.
        builder.setConnectTimeout(ApiFactory.TIME_OUT);
        builder.setReadTimeout(ApiFactory.TIME_OUT);
        builder.setWriteTimeout(ApiFactory.TIME_OUT);
        builder.setInterceptors(new Interceptor[]{interceptor});
        builder.setContext(AppContext.INSTANCE.getApplication());
        this.ncmeApi = builder.createApi(NcmeApi.class);
    }
}
