package com.brivonex.news_export.data

/**
 * A comment on an article, or a reply to one (toUserId and toUserNickname name the user replied
 * to); replyList holds the first replies of a comment.
 */
data class ArticleCommentData(
    var replyNum: Int = 0,
    val articleId: String? = null,
    val avatar: String? = null,
    val content: String? = null,
    val createDate: String? = null,
    val id: String? = null,
    var isLike: Boolean = false,
    var likeNum: Int = 0,
    val nickname: String? = null,
    val userId: String? = null,
    val toUserId: String? = null,
    val toUserNickname: String? = null,
    var replyList: MutableList<ArticleCommentData>? = null
)
