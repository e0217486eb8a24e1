/*
 * Declares the Retrofit endpoint that POSTs an already-built JSON string to register the user's
 * device, returning the wrapped response as an Observable.
 */
package com.brivonex.push.share;

import com.brivonex.basenet.data.RxResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ShareApi {

    @POST("v1/api/medic/app/user/addUserDevice")
    @Headers({"Content-Type:application/json;charset=utf-8"})
    Observable<RxResponse<Object>> addPushToken(@Body String body);
}
