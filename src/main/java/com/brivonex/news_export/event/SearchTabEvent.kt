package com.brivonex.news_export.event

/**
 * The search screen's new keyword, for the result tabs already shown; tabType null means every tab.
 */
data class SearchTabEvent(val tabType: String?, val searchContent: String?)
