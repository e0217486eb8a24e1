/*
 * Declares the mine module's HTTP calls as Retrofit suspend functions: changing the nickname,
 * which returns updated LoginData, logging out, and fetching the invite share options as a list of
 * ShareDialogData. Each call takes a ready JSON string, posted with a JSON content type.
 */
package com.brivonex.mine.net

import com.brivonex.basenet.data.Response
import com.brivonex.login_export.data.LoginData
import com.brivonex.wechat_export.data.ShareDialogData
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface MineApi {

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("v1/api/medic/app/user/modifyNickName")
    suspend fun modifyNickName(@Body body: String): Response<LoginData>

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("v1/api/medic/app/user/logout")
    suspend fun logout(@Body body: String): Response<Any>

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("v1/api/medic/app/user/inviteShareConfig")
    suspend fun getShareData(@Body body: String): Response<ArrayList<ShareDialogData>>
}
