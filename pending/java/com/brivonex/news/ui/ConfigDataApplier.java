package com.brivonex.news.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.brivonex.basenet.data.Response2;
import com.brivonex.news.data.NewsConfigListData;
import com.youth.banner.Banner;

import java.util.Collection;
import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003", d2 = {"<anonymous>", "", "invoke", "com/brivonex/news/ui/NewsFragment$lazyInit$1$1$2"}, k = 3)
final class ConfigDataApplier extends Lambda implements Function0 {
    final Response2 $configData;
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
            NewsFragment.getIconAdapter(this.this$0.this$0).setData(iconConfigList);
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
    public Object invoke() {
        apply();
        return Unit.INSTANCE;
    }

    ConfigDataApplier(Response2 configData, MergeNewsObserver mergeNewsObserver) {
        super(0);
        this.$configData = configData;
        this.this$0 = mergeNewsObserver;
    }
}
