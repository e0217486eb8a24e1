/*
 * Forwards the share dialog entries from a successful response to the bottom bar. Only onSuccess
 * is supplied, so other outcomes make no bottom bar call here, and a nullable data list is passed
 * on as is.
 */
package com.brivonex.live.ui.detail.bottombar

import androidx.lifecycle.Observer
import com.brivonex.basenet.data.Response
import com.brivonex.basenet.handleResponse
import com.brivonex.wechat_export.data.ShareDialogData

internal class ShareDataObserver(private val bottomBar:BottomBar):Observer<Response<ArrayList<ShareDialogData>>> {
    override fun onChanged(it: Response<ArrayList<ShareDialogData>>?) {
        handleResponse(it!!)
    }

    private fun handleResponse(it: Response<ArrayList<ShareDialogData>>) {
        it.handleResponse(onSuccess = { _ ->
            bottomBar.setShareDataList(it.data)

        })
    }

}
