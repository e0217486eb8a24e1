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

/**
 * Thin wrapper over LiveApi. Each method forwards its arguments unchanged, so the returned Object
 * follows the suspend convention: either the Response or the coroutine suspension marker.
 */
public final class LiveRepository {
    private final LiveApi mLiveApi;

    /**
     * Every new LiveRepository repeats this whole setup and gets its own service instance from a
     * fresh builder.
     */
    public LiveRepository() {
        // touches the ApiFactory singleton before building the client
        ApiFactory apiFactory = ApiFactory.INSTANCE;
        String baseUrl = ApiConfig.INSTANCE.getBaseUrl();
        Interceptor interceptor = new BaseInterceptor();
        RetrofitBuilder builder = HttpManager.getInstance().createBuilder(baseUrl);
        builder.setLogEnabled(false);
        // Connect, read and write timeouts all use 20, in whatever unit RetrofitBuilder takes.
        builder.setConnectTimeout(20);
        builder.setReadTimeout(20);
        builder.setWriteTimeout(20);
        // BaseInterceptor is the only interceptor, passed as a one-element array.
        builder.setInterceptors(new Interceptor[]{interceptor});
        // The application context is passed, so the builder never receives an activity context.
        builder.setContext(AppContext.INSTANCE.getApplication());
        mLiveApi = builder.createApi(LiveApi.class);
    }

    public final Object getLiveDetail(String param1String, Continuation<? super Response<LiveDetailData>> param1d) {
        return this.mLiveApi.getLiveDetail(param1String, param1d);
    }

    public final Object searchLiveList(String param1String, Continuation<? super Response<BaseListData<LiveListItemData>>> param1d) {
        return this.mLiveApi.searchLiveList(param1String, param1d);
    }

    public final Object getLiveList(String param1String, Continuation<? super Response<BaseListData<LiveListItemData>>> param1d) {
        return this.mLiveApi.getLiveList(param1String, param1d);
    }

    public final Object getCollectionLiveList(String param1String, Continuation<? super Response<BaseListData<LiveListItemData>>> param1d) {
        return this.mLiveApi.getCollectionLiveList(param1String, param1d);
    }

    public final Object getPlayingLiveList(Continuation<? super Response<ArrayList<LiveBannerData>>> param1d) {
        return this.mLiveApi.getPlayingLiveList(param1d);
    }

    public final Object subscribeLive(String param1String, Continuation<? super Response<Object>> param1d) {
        return this.mLiveApi.subscribeLive(param1String, param1d);
    }

    public final Object getShareData(String param1String, Continuation<? super Response<ArrayList<ShareDialogData>>> param1d) {
        return this.mLiveApi.getShareData(param1String, param1d);
    }

    public final Object articleCollectionOrCancel(String param1String, Continuation<? super Response<Object>> param1d) {
        return this.mLiveApi.articleCollectionOrCancel(param1String, param1d);
    }

    public final Object getPosterUrl(String param1String, Continuation<? super Response<PosterData>> param1d) {
        return this.mLiveApi.getPosterUrl(param1String, param1d);
    }
}
