package com.brivonex.news.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.brivonex.commlib.widget.netstate.RootDelegate;

final class HeaderClickListener implements View.OnClickListener {
    final RootDelegate $this_with;
    final NewsFragment this$0;

    @Override
    public final void onClick(View it) {
        NBSActionInstrumentation.onClickEventEnter(it, this);
        this.$this_with.showContent();
        this.this$0.reloadData();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    HeaderClickListener(RootDelegate rootDelegate, NewsFragment newsFragment) {
        this.$this_with = rootDelegate;
        this.this$0 = newsFragment;
    }
}
