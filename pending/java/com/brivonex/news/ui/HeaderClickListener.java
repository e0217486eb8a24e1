package com.brivonex.news.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.brivonex.commlib.widget.netstate.RootDelegate;

import kotlin.Metadata;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005\u00a8\u0006\u0006", d2 = {"<anonymous>", "", "it", "Landroid/view/View;", "kotlin.jvm.PlatformType", "onClick", "com/brivonex/news/ui/NewsFragment$initView$1$2"}, k = 3)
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
