/*
 * Builds one network proxy for the news endpoints in the constructor and keeps it in mNewsApi,
 * then forwards every call to it unchanged. The constructor takes the base URL from ApiConfig and
 * sets logging, timeouts, a single BaseInterceptor and the application context on a
 * RetrofitBuilder before creating the NewsApi proxy. Each public method passes a request body
 * string and a Kotlin Continuation, so callers reach them as suspend calls and receive the
 * Response from the proxy.
 */
package com.brivonex.news.net;

import com.brivonex.basenet.ApiConfig;
import com.brivonex.basenet.ApiFactory;
import com.brivonex.basenet.BaseInterceptor;
import com.brivonex.basenet.data.Response;
import com.brivonex.commlib.data.BaseListData;
import com.brivonex.net.HttpManager;
import com.brivonex.net.RetrofitBuilder;
import com.brivonex.news.data.ArticleDetailData;
import com.brivonex.news.data.CollectionNewsData;
import com.brivonex.news.data.NewsConfigListData;
import com.brivonex.news.data.NewsData;
import com.brivonex.news.data.SubjectData;
import com.brivonex.news_export.data.ArticleCommentData;
import com.brivonex.news_export.data.CommentReplyData;
import com.brivonex.news_export.data.DiscussDetailData;
import com.brivonex.service.app.AppContext;

import kotlin.coroutines.Continuation;
import okhttp3.Interceptor;

/**
 * 资讯相关的远程仓库类
 */
public final class NewsRepository {

    // 新闻接口
    private final NewsApi mNewsApi;

    /**
     * Each new repository runs this whole builder setup again and creates its own proxy, so
     * sharing one instance avoids repeated setup.
     */
    public NewsRepository() {
        // 初始化网络请求服务
        String baseUrl = ApiConfig.INSTANCE.getBaseUrl();
        //初始化拦截器
        Interceptor interceptor = new BaseInterceptor();
        // Every setting below is applied before createApi, which is the builder's last use here.
        RetrofitBuilder builder = HttpManager.getInstance().createBuilder(baseUrl);
        builder.setLogEnabled(false);
        // The same ApiFactory.TIME_OUT value is used for the connect, read and write timeouts.
        builder.setConnectTimeout(ApiFactory.TIME_OUT);
        builder.setReadTimeout(ApiFactory.TIME_OUT);
        builder.setWriteTimeout(ApiFactory.TIME_OUT);
        // The array holds only BaseInterceptor, so it is the only interceptor passed to this
        // builder.
        builder.setInterceptors(new Interceptor[]{interceptor});
        builder.setContext(AppContext.INSTANCE.getApplication());
        //请求服务
        mNewsApi = builder.createApi(NewsApi.class);
    }

    /**
     * The body must be a JSON string, because NewsApi sends every request with a Content-Type
     * header of application/json.
     */
    public final Object getHomeTabConfigInfo(String body, Continuation<? super Response<NewsConfigListData>> continuation) {
        // Returns whatever the proxy returns for this Continuation: either the result or the
        // coroutine suspension marker, which is why the return type is Object.
        return mNewsApi.getHomeTabConfigInfo(body, continuation);
    }

    public final Object getNewsList(String body, Continuation<? super Response<BaseListData<NewsData>>> continuation) {
        return mNewsApi.getNewsList(body, continuation);
    }

    public final Object searchNewsList(String body, Continuation<? super Response<BaseListData<NewsData>>> continuation) {
        return mNewsApi.searchNewsList(body, continuation);
    }

    /**
     * The response is typed Response<Object>, so any payload is not mapped to a news data class.
     */
    public final Object articlePraiseOrCancel(String body, Continuation<? super Response<Object>> continuation) {
        return mNewsApi.articlePraiseOrCancel(body, continuation);
    }

    public final Object articleCollectionOrCancel(String body, Continuation<? super Response<Object>> continuation) {
        return mNewsApi.articleCollectionOrCancel(body, continuation);
    }

    public final Object getArticleDetail(String body, Continuation<? super Response<ArticleDetailData>> continuation) {
        return mNewsApi.getArticleDetail(body, continuation);
    }

    public final Object getArticleCommentList(String body, Continuation<? super Response<BaseListData<ArticleCommentData>>> continuation) {
        return mNewsApi.getArticleCommentList(body, continuation);
    }

    /**
     * This endpoint returns a single DiscussDetailData rather than a BaseListData page, unlike the
     * article comment list above.
     */
    public final Object getDiscussDetailReplyList(String body, Continuation<? super Response<DiscussDetailData>> continuation) {
        return mNewsApi.getDiscussDetailReplyList(body, continuation);
    }

    public final Object commentArticle(String body, Continuation<? super Response<CommentReplyData>> continuation) {
        return mNewsApi.commentArticle(body, continuation);
    }

    public final Object getSubjectList(String body, Continuation<? super Response<SubjectData>> continuation) {
        return mNewsApi.getSubjectList(body, continuation);
    }

    public final Object setSubjectList(String body, Continuation<? super Response<Object>> continuation) {
        return mNewsApi.setSubjectList(body, continuation);
    }

    public final Object replyComment(String body, Continuation<? super Response<CommentReplyData>> continuation) {
        return mNewsApi.replyComment(body, continuation);
    }

    public final Object commentPraiseOrCancel(String body, Continuation<? super Response<Object>> continuation) {
        return mNewsApi.commentPraiseOrCancel(body, continuation);
    }

    public final Object deleteComment(String body, Continuation<? super Response<Object>> continuation) {
        return mNewsApi.deleteComment(body, continuation);
    }

    /**
     * Pages of favourites come back as BaseListData of CollectionNewsData, not NewsData.
     */
    public final Object getCollectionList(String body, Continuation<? super Response<BaseListData<CollectionNewsData>>> continuation) {
        return mNewsApi.getCollectionList(body, continuation);
    }

}
