/*
 * Runs a ViewModel's suspending work on Dispatchers.Default inside viewModelScope and sends
 * failures to a callback; request wraps this in LiveData that receives either the response or an
 * error response.
 */
package com.brivonex.basenet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivonex.basenet.data.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs [block] off the main thread in the view model's scope and hands any exception to [error].
 */
fun ViewModel.launch(
    block: suspend CoroutineScope.() -> Unit,
    error: suspend (Exception) -> Unit
) {
    viewModelScope.launch {
        try {
            // Only block moves to Default; once withContext returns or throws, control is back on
            // viewModelScope's main dispatcher, so error runs there.
            withContext(Dispatchers.Default) {
                block()
            }
        } catch (e: Exception) {
            error(e)
        }
    }
}


fun <T> ViewModel.request(
    block: suspend () -> Response<T>
): MutableLiveData<Response<T>> {
    val mutableLiveData = MutableLiveData<Response<T>>()
    // postValue is needed because block runs on a background thread, while the error lambda runs
    // on main and may set value directly.
    launch({ mutableLiveData.postValue(block()) }, {
        //只要接口出错统一返回错误码 -1 和异常信息
        mutableLiveData.value = Response(-1, it.message ?: "", null)
    })
    // The LiveData starts empty and gets a value only when block finishes or fails.
    return mutableLiveData
}
