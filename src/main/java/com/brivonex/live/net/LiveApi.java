/*
 * Declares the live-module HTTP endpoints as a Retrofit interface, with every call a POST relative
 * to the base URL of the client that creates it. Each method is a Kotlin suspend function as seen
 * from Java. It takes a Continuation last and returns Object, which is either the decoded Response
 * or the coroutine suspension marker. All methods except getPlayingLiveList also take the request
 * body as a String.
 */
package com.brivonex.live.net;

import com.brivonex.basenet.data.Response;
import com.brivonex.commlib.data.BaseListData;
import com.brivonex.live.data.LiveBannerData;
import com.brivonex.live.data.LiveDetailData;
import com.brivonex.live.data.PosterData;
import com.brivonex.live_export.data.LiveListItemData;
import com.brivonex.wechat_export.data.ShareDialogData;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LiveApi {
    /**
     * The header declares each request body as UTF-8 JSON.
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/live/getLiveDetail")
    Object getLiveDetail(@Body String body, Continuation<? super Response<LiveDetailData>> continuation);

    /**
     * Uses the same path as getLiveList. The two differ only by name, so any difference in results
     * comes from the body the caller sends.
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/live/getPageByLive")
    Object searchLiveList(@Body String body, Continuation<? super Response<BaseListData<LiveListItemData>>> continuation);

    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/live/getPageByLive")
    Object getLiveList(@Body String body, Continuation<? super Response<BaseListData<LiveListItemData>>> continuation);

    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/live/getUserFavoriteLivePage")
    Object getCollectionLiveList(@Body String body, Continuation<? super Response<BaseListData<LiveListItemData>>> continuation);

    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/live/getPlayLiveList")
    Object getPlayingLiveList(Continuation<? super Response<ArrayList<LiveBannerData>>> continuation);

    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/live/subscribe")
    Object subscribeLive(@Body String body, Continuation<? super Response<Object>> continuation);

    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/live/LiveShareConfig")
    Object getShareData(@Body String body, Continuation<? super Response<ArrayList<ShareDialogData>>> continuation);

    /**
     * Posts to a user path rather than a live path. Like subscribeLive, its response payload is
     * typed only as Object.
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/user/operateUserFavorite")
    Object articleCollectionOrCancel(@Body String body, Continuation<? super Response<Object>> continuation);

    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/live/livePosterShare")
    Object getPosterUrl(@Body String body, Continuation<? super Response<PosterData>> continuation);
}
