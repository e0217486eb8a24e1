package com.brivonex.news.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivonex.news_export.constant.NewsClickEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SearchNavigator extends Lambda implements Function0 {
    public static final SearchNavigator INSTANCE = new SearchNavigator();

    public final void navigate() {
        NewsClickEvent.INSTANCE.triggerSearchEvent(NewsClickEvent.NEWS_TOP);
        ARouter.getInstance().build("/news/SearchActivity").navigation();
    }

    @Override
    public Object invoke() {
        navigate();
        return Unit.INSTANCE;
    }

    SearchNavigator() {
        super(0);
    }
}
