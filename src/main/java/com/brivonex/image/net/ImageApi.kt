/*
 * Retrofit upload endpoints: each suspend call posts one multipart file part to the public or the
 * private image store and returns the stored picture's url inside Response.
 */
package com.brivonex.image.net

import com.brivonex.basenet.data.Response
import com.brivonex.image.data.PictureData
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ImageApi {

    @Multipart
    @POST("v1/api/medic/app/file/uploadImage")
    suspend fun updateImage(@Part body: MultipartBody.Part): Response<PictureData>

    @Multipart
    @POST("v1/api/medic/app/file/uploadPrivateImage")
    suspend fun updatePrivateImage(@Part body: MultipartBody.Part): Response<PictureData>
}
