/*
 * Declares the course HTTP endpoints as Retrofit POST calls, each taking a request body String and
 * a Kotlin Continuation, which is how a suspend function appears from Java. The Object return is
 * either the decoded Response or the coroutine-suspended marker. CourseRepository creates the
 * implementation and forwards to it.
 */
package com.brivonex.course.net;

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

public interface CourseApi
{
    
    /**
     * Every method carries the same JSON Content-Type header, so each String body is sent with
     * that header.
     */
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
