package com.brivonex.news.data

/**
 * The subjects the user subscribes to, and the ones left to choose from.
 */
data class SubjectData(
    val userTagSubscribedList: List<SubjectItemData>? = null,
    val userTagUnsubscribedList: List<SubjectItemData>? = null
)
