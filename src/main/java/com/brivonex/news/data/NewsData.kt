package com.brivonex.news.data

/**
 * One article of a subject's news list or of the news search results.
 */
data class NewsData(
    val id: String? = null,
    val title: String? = null,
    val summary: String? = null,
    val cover: String? = null,
    val readNum: Int = 0,
    val commentNum: Int = 0,
    val subjectNameList: ArrayList<String>? = null
)
