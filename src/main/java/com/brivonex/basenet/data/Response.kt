package com.brivonex.basenet.data

/**
 * The server's envelope: status 200 is success, any other status comes with a message.
 */
data class Response<T>(val status: Int, val message: String?, val data: T?)
