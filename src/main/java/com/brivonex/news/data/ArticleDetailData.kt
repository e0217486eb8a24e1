package com.brivonex.news.data

/**
 * One article; state 127 is a published article, any other state a deleted one.
 */
data class ArticleDetailData(
    val id: String? = null,
    val state: Int = 0,
    val title: String? = null,
    val articleUrl: String? = null,
    val cover: String? = null,
    val isLike: Boolean = false,
    val isFavorites: Boolean = false,
    var likeNum: Int = 0,
    var commentNum: Int = 0,
    val subjectNameList: ArrayList<String>? = null
)
