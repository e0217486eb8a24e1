package com.brivonex.course.net;

import android.content.Context;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import com.brivonex.basenet.ApiConfig;
import com.brivonex.basenet.ApiFactory;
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

@Metadata(mv = { 1, 4, 1 }, bv = { 1, 0, 3 }, d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J%\u0010\u0005\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\u00070\u00062\u0006\u0010\t\u001a\u00020\nH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u000bJ\u001f\u0010\f\u001a\b\u0012\u0004\u0012\u00020\r0\u00062\u0006\u0010\t\u001a\u00020\nH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u000bJ/\u0010\u000e\u001a\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\u00100\u000fj\b\u0012\u0004\u0012\u00020\u0010`\u00110\u00062\u0006\u0010\t\u001a\u00020\nH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u000bJ%\u0010\u0012\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00130\u00070\u00062\u0006\u0010\t\u001a\u00020\nH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u000bR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\u0014", d2 = { "Lcom/brivonex/course/net/CourseRepository;",
        "", "()V", "courseApi", "Lcom/brivonex/course/net/CourseApi;", "getCollectionCourseList",
        "Lcom/brivonex/basenet/data/Response;", "Lcom/brivonex/commlib/data/BaseListData;",
        "Lcom/brivonex/course/data/CourseCollectionItemData;", "body", "",
        "(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "getPosterUrl",
        "Lcom/brivonex/course/data/PosterData;", "getShareData", "Ljava/util/ArrayList;",
        "Lcom/brivonex/wechat_export/data/ShareDialogData;", "Lkotlin/collections/ArrayList;", "searchCourseList",
        "Lcom/brivonex/course/data/CourseSearchItemData;", "course_release" }, k = 1)
public final class CourseRepository
{
    private final CourseApi courseApi;
    
    public CourseRepository() {
        final ApiFactory instance = ApiFactory.INSTANCE;
        final String baseUrl = ApiConfig.config.getBaseUrl();
        final Interceptor interceptor = (Interceptor)new BaseInterceptor();
        final RetrofitBuilder builder = HttpManager.getInstance().createBuilder(baseUrl);
        builder.setLogEnabled(false);
        builder.setConnectTimeout(20);
        builder.setReadTimeout(20);
        builder.setWriteTimeout(20);
        builder.setInterceptors(new Interceptor[] { interceptor });
        builder.setContext((Context)AppContext.instance.getApplication());
        builder.setRetryOnConnectionFailure(true);
        this.courseApi = builder.createApi(CourseApi.class);
    }
    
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
