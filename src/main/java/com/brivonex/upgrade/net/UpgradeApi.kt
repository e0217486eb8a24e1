/*
 * Retrofit interface: checkUpgrade posts the given JSON string as the body, with a JSON content
 * type, and emits the server's wrapped UpgradeData.
 */
package com.brivonex.upgrade.net

import com.brivonex.basenet.data.RxResponse
import com.brivonex.upgrade.data.UpgradeData
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface UpgradeApi {

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("v1/api/medic/app/version/checkUpgrade")
    fun checkUpgrade(@Body body: String): Observable<RxResponse<UpgradeData>>
}
