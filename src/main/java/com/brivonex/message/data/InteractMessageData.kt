package com.brivonex.message.data

/**
 * One interactive message: a like (messageType 1) or a reply to the user's comment; the
 * *IsDeleted fields are 1 once the reply, comment or article is gone.
 */
data class InteractMessageData(
    val messageType: Int = 0,
    val interactiveUserAvatar: String? = null,
    val interactiveUserNickName: String? = null,
    val replyTime: String? = null,
    val replyContent: String? = null,
    val content: String? = null,
    val articleId: String? = null,
    val articleTitle: String? = null,
    val rootCommentId: String? = null,
    val replyIsDeleted: Int = 0,
    val commentIsDeleted: Int = 0,
    val articleIsDeleted: Int = 0,
    val subjectNameList: ArrayList<String>? = null
)
