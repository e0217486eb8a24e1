package com.brivonex.news.ui;

import com.brivonex.basenet.data.Response2;
import com.brivonex.news.data.SubjectData;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003", d2 = {"<anonymous>", "", "invoke", "com/brivonex/news/ui/NewsFragment$lazyInit$1$2$2"}, k = 3)
final class SubjectApplier extends Lambda implements Function0 {
    final Response2 $response;
    final Response2 $subjectData;
    final MergeNewsObserver this$0;

    public final void apply() {
        NewsFragment newsFragment = this.this$0.this$0;
        SubjectData data = (SubjectData) this.$subjectData.getData();
        NewsFragment.setSubjectTags(newsFragment, data != null ? data.getUserTagSubscribedList() : null);
        NewsFragment.updateSubjectView(this.this$0.this$0);
    }

    @Override
    public Object invoke() {
        apply();
        return Unit.INSTANCE;
    }

    SubjectApplier(Response2 subjectData, MergeNewsObserver mergeNewsObserver, Response2 response) {
        super(0);
        this.$subjectData = subjectData;
        this.this$0 = mergeNewsObserver;
        this.$response = response;
    }
}
