package com.brivonex.news.net;

import com.brivonex.basenet.data.Response;
import com.brivonex.commlib.data.BaseListData;
import com.brivonex.news.data.ArticleDetailData;
import com.brivonex.news.data.CollectionNewsData;
import com.brivonex.news.data.NewsConfigListData;
import com.brivonex.news.data.NewsData;
import com.brivonex.news.data.SubjectData;
import com.brivonex.news_export.data.ArticleCommentData;
import com.brivonex.news_export.data.CommentReplyData;
import com.brivonex.news_export.data.DiscussDetailData;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 资讯相关的网络请求接口类
 */
public interface NewsApi {

    /**
     *  获取tab配置
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/tab/config/findHomeTabConfigInfo")
    Object getHomeTabConfigInfo(@Body String body, Continuation<? super Response<NewsConfigListData>> continuation);

    /**
     * 查询文章列表
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/article/getPageByCondition")
    Object getNewsList(@Body String body, Continuation<? super Response<BaseListData<NewsData>>> continuation);

    /**
     * 搜索文章列表
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/article/getPageBySearchCondition")
    Object searchNewsList(@Body String body, Continuation<? super Response<BaseListData<NewsData>>> continuation);

    /**
     * 点赞-取消点赞
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/article/AddArticleLike")
    Object articlePraiseOrCancel(@Body String body, Continuation<? super Response<Object>> continuation);

    /**
     * 查询文章详情
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/article/getArticleDetail")
    Object getArticleDetail(@Body String body, Continuation<? super Response<ArticleDetailData>> continuation);

    /**
     * 查询评论
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/comment/getArticleCommentPage")
    Object getArticleCommentList(@Body String body, Continuation<? super Response<BaseListData<ArticleCommentData>>> continuation);

    /**
     * 评论文章
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/comment/addArticleComment")
    Object commentArticle(@Body String body, Continuation<? super Response<CommentReplyData>> continuation);

    /**
     * 查询收藏
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/article/getUserFavoritePage")
    Object getCollectionList(@Body String body, Continuation<? super Response<BaseListData<CollectionNewsData>>> continuation);

    /**
     * 收藏-取消收藏
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/user/operateUserFavorite")
    Object articleCollectionOrCancel(@Body String body, Continuation<? super Response<Object>> continuation);

    /**
     * 获取关注的主题列表
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/user/getUserTagSubscriptionList")
    Object getSubjectList(@Body String body, Continuation<? super Response<SubjectData>> continuation);

    /**
     * 设置关注的主题列表
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/user/operateUserTagSubscription")
    Object setSubjectList(@Body String body, Continuation<? super Response<Object>> continuation);

    /**
     * 查询评论详情
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/comment/getDiscussionDetailsPage")
    Object getDiscussDetailReplyList(@Body String body, Continuation<? super Response<DiscussDetailData>> continuation);

    /**
     * 回复评论
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/comment/addArticleReplyComment")
    Object replyComment(@Body String body, Continuation<? super Response<CommentReplyData>> continuation);

    /**
     * 评论点赞-取消点赞
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/comment/likeComment")
    Object commentPraiseOrCancel(@Body String body, Continuation<? super Response<Object>> continuation);

    /**
     * 删除评论
     */
    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("v1/api/medic/app/comment/deleteComment")
    Object deleteComment(@Body String body, Continuation<? super Response<Object>> continuation);
}
