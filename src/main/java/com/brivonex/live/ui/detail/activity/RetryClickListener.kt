/*
 * Retry button handler that puts the root container back into its content state and then asks the
 * activity to reload, with click instrumentation enter and exit calls around that work.
 */
package com.brivonex.live.ui.detail.activity

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.brivonex.commlib.widget.netstate.RootDelegate

class RetryClickListener(var rootDelegate: RootDelegate, val activity: LivePlayActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        rootDelegate.showContent()
        activity.reload()
        NBSActionInstrumentation.onClickEventExit()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
