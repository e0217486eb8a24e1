package com.brivonex.message.data

/**
 * One system message; redirectUrl is the link a tap follows, readStatus whether it was read.
 */
data class SystemMessageData(
    val id: Int = 0,
    val msgTitle: String? = null,
    val text: String? = null,
    val redirectUrl: String? = null,
    val postDate: String? = null,
    var readStatus: Boolean = false
)
