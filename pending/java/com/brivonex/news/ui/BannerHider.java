package com.brivonex.news.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003", d2 = {"<anonymous>", "", "invoke", "com/brivonex/news/ui/NewsFragment$lazyInit$1$1$3"}, k = 3)
final class BannerHider extends Lambda implements Function0 {
    final MergeNewsObserver this$0;

    public final void hide() {
        Banner banner = NewsFragment.getBinding(this.this$0.this$0).banner;
        banner.setVisibility(8);
        RecyclerView recyclerViewEntry = NewsFragment.getBinding(this.this$0.this$0).recyclerViewEntry;
        recyclerViewEntry.setVisibility(8);
    }

    @Override
    public Object invoke() {
        hide();
        return Unit.INSTANCE;
    }

    BannerHider(MergeNewsObserver mergeNewsObserver) {
        super(0);
        this.this$0 = mergeNewsObserver;
    }
}
