package com.brivonex.login.data

/**
 * The page address third/getAiFanFanUrl answers with.
 */
data class UrlData(val url: String? = null)
