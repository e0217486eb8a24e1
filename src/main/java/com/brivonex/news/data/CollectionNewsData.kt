package com.brivonex.news.data

/**
 * One of the user's collected articles; state 127 is a published article.
 */
data class CollectionNewsData(
    val state: Int = 0,
    val title: String? = null,
    val cover: String? = null,
    val readNum: Int = 0,
    val commentNum: Int = 0,
    val id: String? = null
)
