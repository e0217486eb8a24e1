/*
 * Turns the message screens' arguments into request bodies for MessApi. Each method fills a fresh
 * map from getHashMap, serializes it with JsonUtil and makes the matching MessApi call inside
 * request. The caller therefore gets back whatever request produces for observing, not the raw
 * Response. The API instance is made once per ViewModel through ApiFactory, with the shared base
 * URL and BaseInterceptor.
 */
package com.brivonex.message.net

import androidx.lifecycle.ViewModel
import com.brivonex.basenet.ApiConfig
import com.brivonex.basenet.ApiFactory
import com.brivonex.basenet.BaseInterceptor
import com.brivonex.basenet.request
import com.brivonex.news_export.data.ArticleCommentData
import com.brivonex.utils.json.JsonUtil
import com.brivonex.utils.json.getHashMap

class MessViewModel : ViewModel() {
    private val messApi = ApiFactory.INSTANCE.createApi(MessApi::class.java, ApiConfig.baseUrl, BaseInterceptor())

    /**
     * 系统消息列表
     */
    fun getSystemMessageList(pageSize: Int, pageNum: Int, type: Int) = request {
        val mData = getHashMap()
        mData["pageNum"] = pageNum
        mData["pageSize"] = pageSize
        mData["type"] = type
        messApi.getSystemMessageList(JsonUtil.parseMapToJson(mData))
    }

    /**
     * 系统消息已读
     */
    fun updateReadStatus(id: Int, readStatus: Boolean, type: Int) = request {
        val mData = getHashMap()
        mData["id"] = id
        mData["readStatus"] = readStatus
        mData["type"] = type
        messApi.updateReadStatus(JsonUtil.parseMapToJson(mData))
    }

    /**
     * 互动消息列表
     */
    fun getInteractMessageList(pageNum: Int) = request {
        // Unlike the system list, this one sends only pageNum, so no pageSize or type goes with
        // the request.
        val mData = getHashMap()
        mData["pageNum"] = pageNum
        messApi.getInteractMessageList(JsonUtil.parseMapToJson(mData))
    }

    /**
     * 讨论详情：根评论及其回复
     */
    fun loadDiscussDetail(id: String, pageNum: Int) = request {
        val mData = getHashMap()
        mData["id"] = id
        mData["pageNum"] = pageNum
        messApi.loadDiscussDetail(JsonUtil.parseMapToJson(mData))
    }

    /**
     * 回复评论
     */
    fun replyToComment(
        articleId: String?,
        content: String?,
        commentData: ArticleCommentData?,
        rootCommentId: String?,
        articleFlowSource: String?
    ) = request {
        val mData = getHashMap()
        mData["articleId"] = articleId
        mData["content"] = content
        // The reply's parent and addressee both come from the comment replied to; when commentData
        // is null, both keys still go into the map, holding null.
        mData["parentId"] = commentData?.id
        mData["toUserId"] = commentData?.userId
        mData["rootCommentId"] = rootCommentId
        mData["articleFlowSource"] = articleFlowSource
        messApi.replyToComment(JsonUtil.parseMapToJson(mData))
    }

    /**
     * 评论点赞/取消点赞
     */
    fun praiseComment(commentId: String?, isLike: Boolean, toUserId: String?, rootCommentId: String?) = request {
        val mData = getHashMap()
        mData["commentId"] = commentId
        mData["toUserId"] = toUserId
        // One call serves both directions: isLike true asks for a like and false for its removal,
        // with toUserId and rootCommentId sent along either way.
        mData["isLike"] = isLike
        mData["rootCommentId"] = rootCommentId
        messApi.praiseComment(JsonUtil.parseMapToJson(mData))
    }

    /**
     * 删除评论
     */
    fun deleteComment(articleId: String?, id: String?) = request {
        val mData = getHashMap()
        mData["articleId"] = articleId
        mData["id"] = id
        messApi.deleteComment(JsonUtil.parseMapToJson(mData))
    }
}
