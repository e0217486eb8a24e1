/*
 * View click handler that dismisses the given DialogHost between click instrumentation enter and
 * exit calls, then reports the click to view-click tracking.
 */
package com.brivonex.live.ui.detail.bottombar

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.brivonex.dialog.comm.DialogHost

class DialogDismissListener(private val dialog: DialogHost) : View.OnClickListener {
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        dialog.dismiss()
        NBSActionInstrumentation.onClickEventExit()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
