/*
 * Creates one network API for image uploads against the configured base URL. It uses the shared
 * timeout for connect, read and write, a single base interceptor, logging off and retry on
 * connection failure. The two public methods are Java-facing forms of Kotlin suspend calls and
 * hand the caller's continuation straight to the API.
 */
package com.brivonex.image.net;

import com.brivonex.basenet.ApiConfig;
import com.brivonex.basenet.ApiFactory;
import com.brivonex.basenet.BaseInterceptor;
import com.brivonex.basenet.data.Response;
import com.brivonex.image.data.PictureData;
import com.brivonex.net.HttpManager;
import com.brivonex.net.RetrofitBuilder;
import com.brivonex.service.app.AppContext;

import kotlin.coroutines.Continuation;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;

public final class ImageRepository {
    /**
     * Created once in the constructor from the configured builder and reused by both upload
     * methods.
     */
    private final ImageApi imageApi;

    public ImageRepository() {
        String baseUrl = ApiConfig.INSTANCE.getBaseUrl();
        BaseInterceptor baseInterceptor = new BaseInterceptor();
        RetrofitBuilder retrofitBuilder = HttpManager.getInstance().createBuilder(baseUrl);
        retrofitBuilder.setLogEnabled(false);
        retrofitBuilder.setConnectTimeout(ApiFactory.TIME_OUT);
        retrofitBuilder.setReadTimeout(ApiFactory.TIME_OUT);
        retrofitBuilder.setWriteTimeout(ApiFactory.TIME_OUT);
        // The interceptor array holds only the base interceptor, so it is the sole interceptor
        // this instance configures.
        retrofitBuilder.setInterceptors(new Interceptor[]{baseInterceptor});
        retrofitBuilder.setContext(AppContext.INSTANCE.getApplication());
        retrofitBuilder.setRetryOnConnectionFailure(true);
        // The API is created only after every setting above is applied to the builder.
        imageApi = retrofitBuilder.createApi(ImageApi.class);
    }

    /**
     * This is a Kotlin suspend bridge. It returns either the Response or the coroutine suspension
     * marker, and resumes continuation later.
     */
    public final Object updateImage(MultipartBody.Part body, Continuation<? super Response<PictureData>> continuation) {
        return imageApi.updateImage(body, continuation);
    }

    /**
     * Same request shape and response type as updateImage, but forwarded to the API's separate
     * private-image method.
     */
    public final Object updatePrivacyImage(MultipartBody.Part body, Continuation<? super Response<PictureData>> continuation) {
        return imageApi.updatePrivateImage(body, continuation);
    }
}
