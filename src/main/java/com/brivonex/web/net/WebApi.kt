/*
 * Declares the Retrofit call that posts a course's share request and returns its list of share
 * entries inside the app's Response wrapper.
 */
package com.brivonex.web.net

import com.brivonex.basenet.data.Response
import com.brivonex.wechat_export.data.ShareDialogData
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The web screen's requests: the share list of a course the page asks to share.
 */
interface WebApi {

    /**
     * The body is a JSON string built by the caller and sent under this content type; being
     * suspend, the call runs from a coroutine.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("v1/api/medic/app/courses/courseShareConfig")
    suspend fun fetchShareData(@Body body: String): Response<ArrayList<ShareDialogData>>
}
