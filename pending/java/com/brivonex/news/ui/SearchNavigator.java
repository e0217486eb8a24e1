package com.brivonex.news.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivonex.news_export.track.NewsTracker;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "", "invoke"}, k = 3)
final class SearchNavigator extends Lambda implements Function0 {
    public static final SearchNavigator INSTANCE = new SearchNavigator();

    public final void navigate() {
        NewsTracker.INSTANCE.triggerSearchEvent("资讯页面顶部");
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
