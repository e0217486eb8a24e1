package com.brivonex.news.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.brivonex.basenet.data.Response;
import com.brivonex.news.data.NewsConfigListData;
import com.youth.banner.Banner;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ConfigDataApplier extends Lambda implements Function1 {
    final Response $configData;
    final MergeNewsObserver this$0;

    public final void apply() {
        NewsConfigListData data = (NewsConfigListData) this.$configData.getData();
        List iconConfigList = data != null ? data.getIconTabContentInfos() : null;
        NewsConfigListData configListData = (NewsConfigListData) this.$configData.getData();
        List bannerConfigList = configListData != null ? configListData.getBannerTabContentInfos() : null;
        Collection iconConfigs = iconConfigList;
        boolean bannerEmpty = true;
        if (iconConfigs == null || iconConfigs.isEmpty()) {
            RecyclerView recyclerViewEntry = NewsFragment.getBinding(this.this$0.this$0).recyclerViewEntry;
            recyclerViewEntry.setVisibility(8);
        } else {
            RecyclerView recyclerViewEntry = NewsFragment.getBinding(this.this$0.this$0).recyclerViewEntry;
            recyclerViewEntry.setVisibility(0);
            NewsFragment.getEntryAdapter(this.this$0.this$0).clear();
            NewsFragment.getEntryAdapter(this.this$0.this$0).setData(iconConfigList);
        }
        Collection bannerConfigs = bannerConfigList;
        if (bannerConfigs != null && !bannerConfigs.isEmpty()) {
            bannerEmpty = false;
        }
        if (bannerEmpty) {
            Banner banner = NewsFragment.getBinding(this.this$0.this$0).banner;
            banner.setVisibility(8);
            return;
        }
        Banner banner = NewsFragment.getBinding(this.this$0.this$0).banner;
        banner.setVisibility(0);
        NewsFragment.setBannerData(this.this$0.this$0, bannerConfigList);
    }

    @Override
    public Object invoke(Object data) {
        apply();
        return Unit.INSTANCE;
    }

    ConfigDataApplier(Response configData, MergeNewsObserver mergeNewsObserver) {
        super(1);
        this.$configData = configData;
        this.this$0 = mergeNewsObserver;
    }
}
