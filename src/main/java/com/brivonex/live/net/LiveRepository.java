/*
 * Builds one network client for the live endpoints and forwards each request to it unchanged. The
 * constructor reads the base URL from the shared config and configures timeouts, logging and an
 * interceptor on a builder. It then creates the LiveApi from that builder. Every public method
 * passes its arguments straight through, so each acts as a suspend call whose returned Object is
 * either the result or the suspension marker.
 */
package com.brivonex.live.net;

import com.brivonex.basenet.ApiConfig;
import com.brivonex.basenet.ApiFactory;
import com.brivonex.basenet.BaseInterceptor;
import com.brivonex.basenet.data.Response;
import com.brivonex.commlib.data.BaseListData;
import com.brivonex.live.data.LiveBannerData;
import com.brivonex.live.data.LiveDetailData;
import com.brivonex.live.data.PosterData;
import com.brivonex.live_export.data.LiveListItemData;
import com.brivonex.net.HttpManager;
import com.brivonex.net.RetrofitBuilder;
import com.brivonex.service.app.AppContext;
import com.brivonex.wechat_export.data.ShareDialogData;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import okhttp3.Interceptor;

public final class LiveRepository {
    /**
     * Assigned once in the constructor and used by every request method.
     */
    private final LiveApi mLiveApi;

    public LiveRepository() {
        // touches the ApiFactory singleton before building the client
        ApiFactory apiFactory = ApiFactory.INSTANCE;
        // The base URL is read when the repository is constructed, so a later change in ApiConfig
        // does not reach an existing instance.
        String baseUrl = ApiConfig.INSTANCE.getBaseUrl();
        Interceptor interceptor = new BaseInterceptor();
        RetrofitBuilder builder = HttpManager.getInstance().createBuilder(baseUrl);
        builder.setLogEnabled(false);
        // Connect, read and write timeouts all use 20, in whatever unit RetrofitBuilder applies.
        builder.setConnectTimeout(20);
        builder.setReadTimeout(20);
        builder.setWriteTimeout(20);
        // BaseInterceptor is the only interceptor passed, so every request from this client goes
        // through it.
        builder.setInterceptors(new Interceptor[]{interceptor});
        // Passes the application context, so the client holds no reference to a shorter-lived
        // context.
        builder.setContext(AppContext.INSTANCE.getApplication());
        // Called after every setter so the created LiveApi uses the settings above.
        mLiveApi = builder.createApi(LiveApi.class);
    }

    public final Object getLiveDetail(String body, Continuation<? super Response<LiveDetailData>> continuation) {
        return this.mLiveApi.getLiveDetail(body, continuation);
    }

    /**
     * Reaches the same path as getLiveList.
     */
    public final Object searchLiveList(String body, Continuation<? super Response<BaseListData<LiveListItemData>>> continuation) {
        return this.mLiveApi.searchLiveList(body, continuation);
    }

    public final Object getLiveList(String body, Continuation<? super Response<BaseListData<LiveListItemData>>> continuation) {
        return this.mLiveApi.getLiveList(body, continuation);
    }

    public final Object getCollectionLiveList(String body, Continuation<? super Response<BaseListData<LiveListItemData>>> continuation) {
        return this.mLiveApi.getCollectionLiveList(body, continuation);
    }

    /**
     * The only forwarding method without a body, matching its LiveApi declaration.
     */
    public final Object getPlayingLiveList(Continuation<? super Response<ArrayList<LiveBannerData>>> continuation) {
        return this.mLiveApi.getPlayingLiveList(continuation);
    }

    public final Object subscribeLive(String body, Continuation<? super Response<Object>> continuation) {
        return this.mLiveApi.subscribeLive(body, continuation);
    }

    public final Object getShareData(String body, Continuation<? super Response<ArrayList<ShareDialogData>>> continuation) {
        return this.mLiveApi.getShareData(body, continuation);
    }

    public final Object articleCollectionOrCancel(String body, Continuation<? super Response<Object>> continuation) {
        return this.mLiveApi.articleCollectionOrCancel(body, continuation);
    }

    public final Object getPosterUrl(String body, Continuation<? super Response<PosterData>> continuation) {
        return this.mLiveApi.getPosterUrl(body, continuation);
    }
}
