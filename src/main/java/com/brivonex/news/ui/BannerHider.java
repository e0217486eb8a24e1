package com.brivonex.news.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class BannerHider extends Lambda implements Function2 {
    final MergeNewsObserver this$0;

    public final void hide() {
        Banner banner = NewsFragment.getBinding(this.this$0.this$0).banner;
        banner.setVisibility(8);
        RecyclerView recyclerViewEntry = NewsFragment.getBinding(this.this$0.this$0).recyclerViewEntry;
        recyclerViewEntry.setVisibility(8);
    }

    @Override
    public Object invoke(Object status, Object message) {
        hide();
        return Unit.INSTANCE;
    }

    BannerHider(MergeNewsObserver mergeNewsObserver) {
        super(2);
        this.this$0 = mergeNewsObserver;
    }
}
