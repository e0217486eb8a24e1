/*
 * Turns a live detail response into calls on LivePlayActivity: either an error view through
 * rootDelegate, or bound detail data followed by the UI steps it flags. A success with data binds
 * first, calls onNotTakeShelf when hasTakeShelf() is false, shows the playing and/or replay room,
 * and calls setupViews last.
 */
package com.brivonex.live.ui.detail.activity

import androidx.lifecycle.Observer
import com.brivonex.basenet.data.Response
import com.brivonex.basenet.handleResponse
import com.brivonex.live.data.LiveDetailData

class DetailObserver(val activity: LivePlayActivity) : Observer<Response<LiveDetailData>> {

    override fun onChanged(it: Response<LiveDetailData>?) {
        // The !! makes a null emission throw NullPointerException rather than being skipped.
        handleResponse(it!!)
    }

    private fun handleResponse(it: Response<LiveDetailData>) {
        it.handleResponse(onSuccess = { _ ->
            if (it.data == null) {
                // A success without data shows the same error as a failure, using the response
                // status, and the labeled return skips binding.
                activity.rootDelegate.showError(it.status)
                return@handleResponse
            }
            //绑定详情相关数据
            it.data?.let{data->
                activity.bindDetail(data)
                if(!data.hasTakeShelf()){
                    activity.onNotTakeShelf()
                }
                if(data.isShowPlayingRoom)
                    activity.showPlayingRoom()

                if(data.isShowReplayRoom)
                    activity.showReplayRoom()
                activity.setupViews()
            }
        },onError = { _, _ ->
            activity.rootDelegate.showError(it.status)

        })


    }

}
