package com.brivonex.live.ui.detail.bottombar

import android.view.View
import androidx.lifecycle.Observer
import com.brivonex.basenet.Response
import com.brivonex.basenet.dispatchResponse

internal class SubscribeObserver(private val bottomBar:BottomBar):Observer<Response<Any>> {
    override fun onChanged(it: Response<Any>?) {
        handleResponse(it!!)
    }

    private fun handleResponse(it: Response<Any>) {
        // On success the start time comes from the shared liveHolder's current detail, and the
        // subscribe button gives way to the bottom container.
        dispatchResponse(it, onPrepare = {
            bottomBar.hideLoading()
        }, onSuccess = {
            bottomBar.setStartTime(BottomBar.liveHolder.currentDetail().startTimeYMDHM)
            bottomBar.mBinding.tvSubscribe.visibility = View.GONE
            bottomBar.mBinding.llBottomContainer.visibility = View.VISIBLE
        })
    }
}
