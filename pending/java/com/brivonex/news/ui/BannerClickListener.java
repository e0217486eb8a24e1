package com.brivonex.news.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivonex.news.data.NewsConfigData;
import com.brivonex.news_export.track.NewsTracker;
import com.youth.banner.listener.OnBannerListener;

import kotlin.Metadata;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0\u0016\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u00032\u0006\u0010\u0005\u001a\u00020\u0006H\n\u00a2\u0006\u0002\b\u0007", d2 = {"<anonymous>", "", "data", "", "kotlin.jvm.PlatformType", "position", "", "OnBannerClick"}, k = 3)
final class BannerClickListener<T> implements OnBannerListener<Object> {
    public static final BannerClickListener INSTANCE = new BannerClickListener();

    @Override
    public final void OnBannerClick(Object data, int position) {
        if (data instanceof NewsConfigData) {
            NewsConfigData newsConfigData = (NewsConfigData) data;
            NewsTracker.INSTANCE.bannerClickEvent(String.valueOf(newsConfigData.getId()), "资讯页banner");
            Bundle bundle = new Bundle();
            bundle.putString("h5_url", newsConfigData.getUrl());
            bundle.putString("h5_title", newsConfigData.getName());
            ARouter.getInstance().build("/web/CommWebViewActivity").withBundle("router_bundle", bundle).navigation();
        }
    }
}
