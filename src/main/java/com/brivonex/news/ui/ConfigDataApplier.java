package com.brivonex.news.ui;

import android.view.View;

import com.brivonex.basenet.data.Response;
import com.brivonex.news.data.NewsConfigData;
import com.brivonex.news.data.NewsConfigListData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ConfigDataApplier extends Lambda implements Function1 {
    final Response<NewsConfigListData> configData;
    final MergeNewsObserver observer;

    public final void apply() {
        NewsConfigListData data = this.configData.getData();
        List<NewsConfigData> iconConfigList = data != null ? data.getIconTabContentInfos() : null;
        List<NewsConfigData> bannerConfigList = data != null ? data.getBannerTabContentInfos() : null;
        boolean bannerEmpty = true;
        if (iconConfigList == null || iconConfigList.isEmpty()) {
            NewsFragment.getBinding(this.observer.fragment).recyclerViewEntry.setVisibility(View.GONE);
        } else {
            NewsFragment.getBinding(this.observer.fragment).recyclerViewEntry.setVisibility(View.VISIBLE);
            NewsFragment.getEntryAdapter(this.observer.fragment).clear();
            NewsFragment.getEntryAdapter(this.observer.fragment).setData(iconConfigList);
        }
        if (bannerConfigList != null && !bannerConfigList.isEmpty()) {
            bannerEmpty = false;
        }
        if (bannerEmpty) {
            NewsFragment.getBinding(this.observer.fragment).banner.setVisibility(View.GONE);
            return;
        }
        NewsFragment.getBinding(this.observer.fragment).banner.setVisibility(View.VISIBLE);
        NewsFragment.setBannerData(this.observer.fragment, bannerConfigList);
    }

    @Override
    public Object invoke(Object data) {
        apply();
        return Unit.INSTANCE;
    }

    ConfigDataApplier(Response<NewsConfigListData> configData, MergeNewsObserver mergeNewsObserver) {
        super(1);
        this.configData = configData;
        this.observer = mergeNewsObserver;
    }
}
