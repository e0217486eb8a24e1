/*
 * Handles a subscribe request result for the bottom bar: loading is hidden in onPrepare, and on
 * success the bar shows a confirmation with the current detail's start time, hides the subscribe
 * button and reveals the bottom container.
 */
package com.brivonex.live.ui.detail.bottombar

import android.view.View
import androidx.lifecycle.Observer
import com.brivonex.basenet.data.Response
import com.brivonex.basenet.handleResponse

internal class SubscribeObserver(private val bottomBar:BottomBar):Observer<Response<Any>> {
    override fun onChanged(it: Response<Any>?) {
        handleResponse(it!!)
    }

    private fun handleResponse(it: Response<Any>) {
        it.handleResponse(onPrepare = {
            bottomBar.hideLoading()
        }, onSuccess = { _ ->
            bottomBar.showSubscribeSuccess(BottomBar.liveHolder.currentDetail().startTimeYMDHM)
            bottomBar.mBinding.tvSubscribe.visibility = View.GONE
            bottomBar.mBinding.llBottomContainer.visibility = View.VISIBLE
        })
    }
}
