package com.brivonex.news.data

/**
 * One subject (news tag); two items are equal when their id and name are.
 */
data class SubjectItemData(
    val id: Int = 0,
    val name: String = ""
)
