package com.brivonex.news_export.event

/**
 * Posted by the search screen to its tabs with the keyword to search for.
 */
data class SearchTabEvent(val tabType: String?, val searchContent: String?)
