package com.brivonex.news_export.event

/**
 * Posted by the search screen with the keyword, for the result tabs already shown.
 */
class SearchTabEvent(val searchTab: String?, val searchContent: String?)
