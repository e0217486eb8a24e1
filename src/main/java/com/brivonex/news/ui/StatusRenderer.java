package com.brivonex.news.ui;

import com.brivonex.basenet.data.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class StatusRenderer extends Lambda implements Function2 {
    final Response response;
    final MergeNewsObserver observer;

    public final void render() {
        this.observer.fragment.getRootDelegate().showError(this.response.getStatus());
    }

    @Override
    public Object invoke(Object status, Object message) {
        render();
        return Unit.INSTANCE;
    }

    StatusRenderer(MergeNewsObserver mergeNewsObserver, Response response) {
        super(2);
        this.observer = mergeNewsObserver;
        this.response = response;
    }
}
