/*
 * Sends both envelopes through one path: the RxResponse version copies its fields into a Response
 * and calls the same handler.
 */
package com.brivonex.basenet

import com.brivonex.basenet.data.Response
import com.brivonex.basenet.data.RxResponse
import com.brivonex.toast.util.ToastUtils

/**
 * Hands a server response on: [onPrepare] always runs first, then [onSuccess] with the data when
 * the status is 200, else [onError] with the status and message, by default shown as a toast.
 */
fun <T> Response<T>.handleResponse(
    onPrepare: () -> Unit = {},
    onSuccess: (T?) -> Unit = {},
    onError: (Int, String?) -> Unit = { _, message -> if (!message.isNullOrEmpty()) ToastUtils.show(message) }
) {
    onPrepare()
    // Status 200 with null data still calls onSuccess(null); any other status goes to onError,
    // whose default toasts only a non-empty message.
    if (status == 200) onSuccess(data) else onError(status, message)
}

fun <T> RxResponse<T>.handleResponse(
    onPrepare: () -> Unit = {},
    onSuccess: (T?) -> Unit = {},
    onError: (Int, String?) -> Unit = { _, message -> if (!message.isNullOrEmpty()) ToastUtils.show(message) }
) {
    Response(status, message, data).handleResponse(onPrepare, onSuccess, onError)
}
