/*
 * Builds a CourseApi client for each repository instance and forwards each call to it unchanged.
 * The constructor configures an HttpManager builder with the shared base URL, one BaseInterceptor,
 * timeouts, the application context and retry on connection failure, then asks the builder to
 * create the API. Each public method is a suspend-style pass-through that returns whatever the API
 * call returns.
 */
package com.brivonex.course.net;

import kotlin.coroutines.Continuation;

import com.brivonex.basenet.ApiConfig;
import com.brivonex.basenet.BaseInterceptor;
import com.brivonex.basenet.data.Response;
import com.brivonex.commlib.data.BaseListData;
import com.brivonex.course.data.CourseCollectionItemData;
import com.brivonex.course.data.CourseSearchItemData;
import com.brivonex.course.data.PosterData;
import com.brivonex.net.HttpManager;
import com.brivonex.net.RetrofitBuilder;
import com.brivonex.service.app.AppContext;
import com.brivonex.wechat_export.data.ShareDialogData;

import java.util.ArrayList;

import okhttp3.Interceptor;

public final class CourseRepository
{
    private final CourseApi courseApi;
    
    public CourseRepository() {
        final String baseUrl = ApiConfig.INSTANCE.getBaseUrl();
        final Interceptor interceptor = new BaseInterceptor();
        // All settings go onto this builder before createApi is called at the end, so any new
        // option belongs above that call.
        final RetrofitBuilder builder = HttpManager.getInstance().createBuilder(baseUrl);
        builder.setLogEnabled(false);
        builder.setConnectTimeout(20);
        builder.setReadTimeout(20);
        builder.setWriteTimeout(20);
        // This single BaseInterceptor is the only entry in the interceptor array passed to the
        // builder.
        builder.setInterceptors(new Interceptor[] { interceptor });
        builder.setContext(AppContext.INSTANCE.getApplication());
        builder.setRetryOnConnectionFailure(true);
        this.courseApi = builder.createApi(CourseApi.class);
    }
    
    /**
     * Each method passes body and continuation straight through. The returned Object is the API's
     * own result or suspension marker and is never wrapped here.
     */
    public final Object getCollectionCourseList(final String body, final Continuation<? super Response<BaseListData<CourseCollectionItemData>>> continuation) {
        return this.courseApi.getCollectionCourseList(body, continuation);
    }
    
    public final Object getPosterUrl(final String body, final Continuation<? super Response<PosterData>> continuation) {
        return this.courseApi.getPosterUrl(body, continuation);
    }
    
    public final Object getShareData(final String body, final Continuation<? super Response<ArrayList<ShareDialogData>>> continuation) {
        return this.courseApi.getShareData(body, continuation);
    }
    
    public final Object searchCourseList(final String body, final Continuation<? super Response<BaseListData<CourseSearchItemData>>> continuation) {
        return this.courseApi.searchCourseList(body, continuation);
    }
}
