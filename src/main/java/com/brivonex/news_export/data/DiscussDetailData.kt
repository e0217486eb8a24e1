package com.brivonex.news_export.data

/**
 * One page of the replies to a comment, with the comment itself; nextPageNum is -1 after the
 * last page.
 */
class DiscussDetailData(
    val mainComment: ArticleCommentData? = null,
    val rows: MutableList<ArticleCommentData>? = null,
    val nextPageNum: Int = -1
)
