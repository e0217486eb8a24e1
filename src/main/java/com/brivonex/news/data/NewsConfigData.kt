package com.brivonex.news.data

/**
 * One entry icon or banner of the news tab; url is opened when it is tapped.
 */
data class NewsConfigData(
    val id: String? = null,
    val name: String? = null,
    val image: String? = null,
    val url: String? = null
)
