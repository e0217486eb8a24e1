/*
 * Turns news-screen actions into backend calls. Each method starts from the map getHashMap()
 * returns, adds its own keys, serialises the map to a JSON string with JsonUtil and passes that
 * string to the matching NewsRepository method. Every method but one wraps this work in the
 * request helper and returns whatever that helper builds. getMergeNewsData instead manages its own
 * coroutine and LiveData: it runs the tab-config and subject-list calls side by side on the IO
 * dispatcher and publishes both results together. The repository is the only state the methods
 * share.
 */
package com.brivonex.news.net

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivonex.basenet.data.Response
import com.brivonex.basenet.request
import com.brivonex.commlib.data.BaseListData
import com.brivonex.news.data.ArticleDetailData
import com.brivonex.news.data.CollectionNewsData
import com.brivonex.news.data.MergeNewsData
import com.brivonex.news.data.NewsConfigListData
import com.brivonex.news.data.NewsData
import com.brivonex.news.data.SubjectData
import com.brivonex.news_export.data.ArticleCommentData
import com.brivonex.news_export.data.CommentReplyData
import com.brivonex.news_export.data.DiscussDetailData
import com.brivonex.utils.json.JsonUtil
import com.brivonex.utils.json.getHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Being a ViewModel lets viewModelScope cancel the merge coroutine when the owner is cleared.
 */
class NewsViewModel : ViewModel() {

    /**
     * One repository per ViewModel instance, reused by every call below.
     */
    private val mNewsRepository = NewsRepository()

    /** 合并新闻列表 */
    fun getMergeNewsData(): MutableLiveData<Response<MergeNewsData>> {
        // Each call builds a fresh LiveData, so two calls never share a result; the caller must
        // observe the object this call returns.
        val mRspData = MutableLiveData<Response<MergeNewsData>>()
        // Filled only inside the coroutine, and published as the data of a single Response once
        // both requests have returned.
        val mergeData = MergeNewsData()
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // Both async blocks start before either await, so the two requests overlap and
                    // the total wait is roughly the slower of the two rather than their sum.
                    val configRequest = async {
                        mNewsRepository.getHomeTabConfigInfo(JsonUtil.parseMapToJson(getHashMap()))
                    }
                    val subjectRequest = async {
                        mNewsRepository.getSubjectList(JsonUtil.parseMapToJson(getHashMap()))
                    }
                    // If either request throws, its await rethrows, withContext fails and the
                    // catch below posts null data; a half-filled mergeData is never posted.
                    mergeData.configData = configRequest.await()
                    mergeData.subjectData = subjectRequest.await()
                    // postValue is needed because this line runs on an IO thread, and setValue may
                    // only be called from the main thread.
                    mRspData.postValue(Response(-1, "", mergeData))
                }
            } catch (e: Exception) {
                // A missing exception message becomes an empty string, so the response text is
                // never null.
                mRspData.postValue(Response(-1, e.message ?: "", null))
            }
        }
        return mRspData
    }

    /**
     * 获取首页tab配置信息
     */
    fun getHomeTabConfigInfo() = request {
        // No extra keys are added; the body is exactly the map getHashMap() returns.
        val mData = getHashMap()
        val json = JsonUtil.parseMapToJson(mData)
        mNewsRepository.getHomeTabConfigInfo(json)
    }

    /**
     * 新闻列表
     */
    fun getNewsList(tagId: Int, pageNum: Int) = request {
        val mData = getHashMap()
        // pageNum is sent unchanged; this method does not adjust or check it.
        mData["tagId"] = tagId
        mData["pageNum"] = pageNum
        val json = JsonUtil.parseMapToJson(mData)
        mNewsRepository.getNewsList(json)
    }

    /**
     * 新闻搜索列表
     */
    fun searchNewsList(keyword: String, pageNum: Int) = request {
        val mData = getHashMap()
        mData["keyword"] = keyword
        mData["pageNum"] = pageNum
        val json = JsonUtil.parseMapToJson(mData)
        mNewsRepository.searchNewsList(json)
    }

    /**
     * 文章点赞/取消点赞
     */
    fun articlePraiseOrCancel(
        articleId: String?, isLike: Boolean, articleFlowSource: String?
    ) = request {
        val mData = getHashMap()
        // Nullable ids are put into the map as null; how a null appears in the JSON is up to
        // JsonUtil.
        mData["articleId"] = articleId
        mData["isLike"] = isLike
        mData["articleFlowSource"] = articleFlowSource
        val json = JsonUtil.parseMapToJson(mData)
        mNewsRepository.articlePraiseOrCancel(json)
    }

    /**
     * 文章收藏/取消收藏
     */
    fun articleCollectionOrCancel(
        contentId: String?,
        type: String,
        isFavorites: Boolean,
        articleFlowSource: String?
    ) = request {
        val mData = getHashMap()
        mData["contentId"] = contentId
        mData["type"] = type
        mData["isFavorites"] = isFavorites
        mData["articleFlowSource"] = articleFlowSource
        val json = JsonUtil.parseMapToJson(mData)
        mNewsRepository.articleCollectionOrCancel(json)
    }

    /**
     * 文章详情
     */
    fun getArticleDetail(id: String?) = request {
        val mData = getHashMap()
        mData["id"] = id
        val json = JsonUtil.parseMapToJson(mData)
        mNewsRepository.getArticleDetail(json)
    }

    /**
     * 收藏列表
     */
    fun getCollectionNewsList(pageNum: Int) = request {
        val mData = getHashMap()
        mData["pageNum"] = pageNum
        val json = JsonUtil.parseMapToJson(mData)
        mNewsRepository.getCollectionList(json)
    }

    /**
     * 文章评论列表
     */
    fun getArticleCommentList(articleId: String?, pageNum: Int) = request {
        val mData = getHashMap()
        mData["articleId"] = articleId
        mData["pageNum"] = pageNum
        val json = JsonUtil.parseMapToJson(mData)
        mNewsRepository.getArticleCommentList(json)
    }

    /**
     *精彩评论详情列表
     */
    fun getDiscussDetailReplyList(id: String, pageNum: Int) = request {
        val mData = getHashMap()
        mData["id"] = id
        mData["pageNum"] = pageNum
        val json = JsonUtil.parseMapToJson(mData)
        mNewsRepository.getDiscussDetailReplyList(json)
    }

    /**
     * 评论文章
     */
    fun commentArticle(articleId: String?, content: String?, articleFlowSource: String?) = request {
        val mData = getHashMap()
        mData["articleId"] = articleId
        mData["content"] = content
        mData["articleFlowSource"] = articleFlowSource
        val json = JsonUtil.parseMapToJson(mData)
        mNewsRepository.commentArticle(json)
    }

    /**
     * 专题列表
     */
    fun getSubjectList() = request {
        val mData = getHashMap()
        val json = JsonUtil.parseMapToJson(mData)
        mNewsRepository.getSubjectList(json)
    }

    /**
     * 完成专题订阅
     */
    fun setSubjectList(list: ArrayList<Int>) = request {
        val mData = getHashMap()
        // The whole id list is stored under the single key ids rather than one key per id.
        mData["ids"] = list
        val json = JsonUtil.parseMapToJson(mData)
        mNewsRepository.setSubjectList(json)
    }

    /**
     * 回复评论
     */
    fun replyComment(
        articleId: String?,
        content: String?,
        commentData: ArticleCommentData?,
        rootCommentId: String?,
        articleFlowSource: String?
    ) = request {
        val mData = getHashMap()
        mData["articleId"] = articleId
        mData["content"] = content
        // With a null commentData, both parentId and toUserId are put in as null.
        mData["parentId"] = commentData?.id
        mData["toUserId"] = commentData?.userId
        mData["rootCommentId"] = rootCommentId
        mData["articleFlowSource"] = articleFlowSource
        val json = JsonUtil.parseMapToJson(mData)
        mNewsRepository.replyComment(json)
    }

    /**
     * 文章评论点赞/取消点赞
     */
    fun commentPraiseOrCancel(
        commentId: String?, isLike: Boolean,
        toUserId: String?, rootCommentId: String?
    ) = request {
        val mData = getHashMap()
        // toUserId and rootCommentId are passed through as given, in addition to the comment id
        // and like flag.
        mData["commentId"] = commentId
        mData["toUserId"] = toUserId
        mData["isLike"] = isLike
        mData["rootCommentId"] = rootCommentId
        val json = JsonUtil.parseMapToJson(mData)
        mNewsRepository.commentPraiseOrCancel(json)
    }

    /**
     * 删除评论
     */
    fun deleteComment(articleId: String?, id: String?) = request {
        val mData = getHashMap()
        // The article id is sent along with the comment id.
        mData["articleId"] = articleId
        mData["id"] = id
        val json = JsonUtil.parseMapToJson(mData)
        mNewsRepository.deleteComment(json)
    }
}
