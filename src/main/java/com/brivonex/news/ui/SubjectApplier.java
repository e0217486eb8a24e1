package com.brivonex.news.ui;

import com.brivonex.basenet.data.Response;
import com.brivonex.news.data.SubjectData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SubjectApplier extends Lambda implements Function1 {
    final Response<SubjectData> subjectData;
    final MergeNewsObserver observer;

    public final void apply() {
        SubjectData data = this.subjectData.getData();
        NewsFragment.setSubjectTags(this.observer.fragment, data != null ? data.getUserTagSubscribedList() : null);
        NewsFragment.updateSubjectView(this.observer.fragment);
    }

    @Override
    public Object invoke(Object data) {
        apply();
        return Unit.INSTANCE;
    }

    SubjectApplier(Response<SubjectData> subjectData, MergeNewsObserver mergeNewsObserver) {
        super(1);
        this.subjectData = subjectData;
        this.observer = mergeNewsObserver;
    }
}
