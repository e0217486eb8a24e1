package com.brivonex.news.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivonex.news.data.NewsConfigData;
import com.brivonex.news_export.constant.NewsClickEvent;
import com.youth.banner.listener.OnBannerListener;

final class BannerClickListener implements OnBannerListener<Object> {
    public static final BannerClickListener INSTANCE = new BannerClickListener();

    @Override
    public final void OnBannerClick(Object data, int position) {
        if (data instanceof NewsConfigData) {
            NewsConfigData newsConfigData = (NewsConfigData) data;
            NewsClickEvent.INSTANCE.advertisingClickEvent(String.valueOf(newsConfigData.getId()), NewsClickEvent.NEWS_BANNER);
            Bundle bundle = new Bundle();
            bundle.putString("h5_url", newsConfigData.getUrl());
            bundle.putString("h5_title", newsConfigData.getName());
            ARouter.getInstance().build("/web/CommWebViewActivity").withBundle("router_bundle", bundle).navigation();
        }
    }
}
