package com.brivonex.news.data

/**
 * The news tab's configuration: the entry icons and the banners.
 */
data class NewsConfigListData(
    val iconTabContentInfos: List<NewsConfigData>? = null,
    val bannerTabContentInfos: List<NewsConfigData>? = null
)
