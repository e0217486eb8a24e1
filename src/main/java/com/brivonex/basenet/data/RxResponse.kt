package com.brivonex.basenet.data

/**
 * The server's envelope as the RxJava calls read it.
 */
class RxResponse<T>(val status: Int, val message: String?, val data: T?)
