package com.brivonex.course.net;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import com.brivonex.basenet.data.Response;
import com.brivonex.commlib.data.BaseListData;
import com.brivonex.course.data.CourseCollectionItemData;
import com.brivonex.course.data.CourseSearchItemData;
import com.brivonex.course.data.PosterData;
import com.brivonex.wechat_export.data.ShareDialogData;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

@Metadata(mv = { 1, 4, 1 }, bv = { 1, 0, 3 }, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J'\u0010\u0002\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00050\u00040\u00032\b\b\u0001\u0010\u0006\u001a\u00020\u0007H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\bJ!\u0010\t\u001a\b\u0012\u0004\u0012\u00020\n0\u00032\b\b\u0001\u0010\u0006\u001a\u00020\u0007H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\bJ1\u0010\u000b\u001a\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\r0\fj\b\u0012\u0004\u0012\u00020\r`\u000e0\u00032\b\b\u0001\u0010\u0006\u001a\u00020\u0007H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\bJ'\u0010\u000f\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00100\u00040\u00032\b\b\u0001\u0010\u0006\u001a\u00020\u0007H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\b\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\u0011", d2 = { "Lcom/brivonex/course/net/CourseApi;",
        "", "getCollectionCourseList", "Lcom/brivonex/basenet/data/Response;", "Lcom/brivonex/commlib/data/BaseListData;",
        "Lcom/brivonex/course/data/CourseCollectionItemData;", "body", "",
        "(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "getPosterUrl",
        "Lcom/brivonex/course/data/PosterData;", "getShareData", "Ljava/util/ArrayList;",
        "Lcom/brivonex/wechat_export/data/ShareDialogData;", "Lkotlin/collections/ArrayList;", "searchCourseList",
        "Lcom/brivonex/course/data/CourseSearchItemData;", "course_release" }, k = 1)
public interface CourseApi
{
    
    @Headers({ "Content-Type:application/json;charset=utf-8" })
    @POST("v1/api/medic/app/courses/coursesUserFavoritePage")
    Object getCollectionCourseList(@Body final String body, final Continuation<? super Response<BaseListData<CourseCollectionItemData>>> continuation);
    
    @POST("v1/api/medic/app/courses/coursePosterShare")
    @Headers({ "Content-Type:application/json;charset=utf-8" })
    Object getPosterUrl(@Body final String body, final Continuation<? super Response<PosterData>> continuation);
    
    @Headers({ "Content-Type:application/json;charset=utf-8" })
    @POST("v1/api/medic/app/courses/courseShareConfig")
    Object getShareData(@Body final String body, final Continuation<? super Response<ArrayList<ShareDialogData>>> continuation);
    
    @Headers({ "Content-Type:application/json;charset=utf-8" })
    @POST("v1/api/medic/app/courses/coursesSearchListPage")
    Object searchCourseList(@Body final String body, final Continuation<? super Response<BaseListData<CourseSearchItemData>>> continuation);
}
