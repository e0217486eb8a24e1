package com.brivonex.news.ui;

import com.brivonex.basenet.data.Response;
import com.brivonex.news.data.SubjectData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SubjectApplier extends Lambda implements Function1 {
    final Response $response;
    final Response $subjectData;
    final MergeNewsObserver this$0;

    public final void apply() {
        NewsFragment newsFragment = this.this$0.this$0;
        SubjectData data = (SubjectData) this.$subjectData.getData();
        NewsFragment.setSubjectTags(newsFragment, data != null ? data.getUserTagSubscribedList() : null);
        NewsFragment.updateSubjectView(this.this$0.this$0);
    }

    @Override
    public Object invoke(Object data) {
        apply();
        return Unit.INSTANCE;
    }

    SubjectApplier(Response subjectData, MergeNewsObserver mergeNewsObserver, Response response) {
        super(1);
        this.$subjectData = subjectData;
        this.this$0 = mergeNewsObserver;
        this.$response = response;
    }
}
