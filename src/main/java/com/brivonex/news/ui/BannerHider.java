package com.brivonex.news.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class BannerHider extends Lambda implements Function2 {
    final MergeNewsObserver observer;

    public final void hide() {
        NewsFragment.getBinding(this.observer.fragment).banner.setVisibility(View.GONE);
        NewsFragment.getBinding(this.observer.fragment).recyclerViewEntry.setVisibility(View.GONE);
    }

    @Override
    public Object invoke(Object status, Object message) {
        hide();
        return Unit.INSTANCE;
    }

    BannerHider(MergeNewsObserver mergeNewsObserver) {
        super(2);
        this.observer = mergeNewsObserver;
    }
}
