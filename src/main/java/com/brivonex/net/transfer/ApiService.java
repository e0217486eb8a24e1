package com.brivonex.net.transfer;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 上传下载接口类
 */

public interface ApiService {
    /**
     * 上传文件
     */
    @Multipart
    @POST()
    Observable<ResponseBody> upload(@Url String url, @Part List<MultipartBody.Part> images);

    /**
     * 下载文件
     */
    @GET()
    @Streaming
    Observable<ResponseBody> download(@Url String url);
}
