/*
 * Applies a collection toggle response to the bottom bar, hiding its loading indicator in the
 * onPrepare callback.
 */
package com.brivonex.live.ui.detail.bottombar

import androidx.lifecycle.Observer
import com.brivonex.basenet.data.Response
import com.brivonex.basenet.handleResponse

/**
 * isCollected is the state before the request, so on success the icon becomes its opposite: true
 * leaves it unselected.
 */
class CollectionObserver(val bottomBar: BottomBar, val isCollected: Boolean) :
    Observer<Response<Any>> {

    override fun onChanged(it: Response<Any>?) {
        handleResponse(it!!)
    }

    private fun handleResponse(it: Response<Any>) {
        it.handleResponse(onPrepare = {
            bottomBar.hideLoading()
        }, onSuccess = { _ ->
            bottomBar.mBinding.ivCollection.isSelected = !isCollected
        })
    }
}
