/*
 * Declares the message module's HTTP calls as Retrofit suspend functions: the system and
 * interactive message pages, marking a message read, and the discussion thread with replying to,
 * liking and deleting its comments. Every call takes its request as one ready-made JSON string,
 * which MessViewModel builds from a map. Each call is sent as a POST with a JSON content type.
 * Results come back wrapped in the shared Response type, and the three calls typed Response<Any>
 * declare no body type of their own.
 */
package com.brivonex.message.net

import com.brivonex.basenet.data.Response
import com.brivonex.commlib.data.BaseListData
import com.brivonex.message.data.InteractMessageData
import com.brivonex.message.data.SystemMessageData
import com.brivonex.news_export.data.CommentReplyData
import com.brivonex.news_export.data.DiscussDetailData
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface MessApi {
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("v1/api/medic/app/message/getSystemMessagePage")
    suspend fun getSystemMessageList(@Body body: String): Response<BaseListData<SystemMessageData>>

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("v1/api/medic/app/message/updateReadStatus")
    suspend fun updateReadStatus(@Body body: String): Response<Any>

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("v1/api/medic/app/message/getInteractMessagePage")
    suspend fun getInteractMessageList(@Body body: String): Response<BaseListData<InteractMessageData>>

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("v1/api/medic/app/comment/getDiscussionDetailsPage")
    suspend fun loadDiscussDetail(@Body body: String): Response<DiscussDetailData>

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("v1/api/medic/app/comment/addArticleReplyComment")
    suspend fun replyToComment(@Body body: String): Response<CommentReplyData>

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("v1/api/medic/app/comment/likeComment")
    suspend fun praiseComment(@Body body: String): Response<Any>

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("v1/api/medic/app/comment/deleteComment")
    suspend fun deleteComment(@Body body: String): Response<Any>
}
