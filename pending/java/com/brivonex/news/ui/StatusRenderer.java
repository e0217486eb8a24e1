package com.brivonex.news.ui;

import com.brivonex.basenet.data.Response2;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003", d2 = {"<anonymous>", "", "invoke", "com/brivonex/news/ui/NewsFragment$lazyInit$1$2$3"}, k = 3)
final class StatusRenderer extends Lambda implements Function0 {
    final Response2 $response;
    final MergeNewsObserver this$0;

    public final void render() {
        this.this$0.this$0.getRootDelegate().showError(this.$response.getStatus());
    }

    @Override
    public Object invoke() {
        render();
        return Unit.INSTANCE;
    }

    StatusRenderer(MergeNewsObserver mergeNewsObserver, Response2 response) {
        super(0);
        this.this$0 = mergeNewsObserver;
        this.$response = response;
    }
}
