/*
 * Handles the retry tap on the news tab's network-error layout: it switches the root delegate back
 * to content and asks the fragment to reload.
 */
package com.brivonex.news.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.brivonex.commlib.widget.netstate.RootDelegate;

final class NetRetryClickListener implements View.OnClickListener {
    final RootDelegate rootDelegate;
    final NewsFragment fragment;

    @Override
    public final void onClick(View it) {
        // The enter and exit calls bracket the handler for the monitoring hook, and the click is
        // then reported to analytics.
        NBSActionInstrumentation.onClickEventEnter(it, this);
        this.rootDelegate.showContent();
        this.fragment.reloadData();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    NetRetryClickListener(RootDelegate rootDelegate, NewsFragment newsFragment) {
        this.rootDelegate = rootDelegate;
        this.fragment = newsFragment;
    }
}
