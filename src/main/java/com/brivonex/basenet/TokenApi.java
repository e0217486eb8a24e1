/*
 * Declares the token refresh endpoint, which posts a caller-built JSON string and returns an
 * Observable of wrapped login data.
 */
package com.brivonex.basenet;

import com.brivonex.basenet.data.RxResponse;
import com.brivonex.login_export.data.LoginData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 网络请求
 */
public interface TokenApi {

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("v1/api/medic/app/user/refreshToken")
    Observable<RxResponse<LoginData>> refreshToken(@Body String body);

}
