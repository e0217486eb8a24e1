package com.brivonex.news_export.data

/**
 * The server's answer to a new comment or reply: its id.
 */
data class CommentReplyData(val id: String? = null)
