package com.brivonex.news.ui;

import android.content.Context;
import android.widget.ImageView;

import com.brivonex.image.loader.ImageLoader;
import com.brivonex.news.R;
import com.brivonex.news.data.NewsConfigData;
import com.brivonex.service.app.AppContext;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

import kotlin.Metadata;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0%\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002*\u0001\0\b\n\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001J,\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\u00022\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\tH\u0016\u00a8\u0006\u000b\u00b8\u0006\0", d2 = {"com/brivonex/news/ui/NewsFragment$setBannerData$1$2", "Lcom/youth/banner/adapter/BannerImageAdapter;", "Lcom/brivonex/news/data/NewsConfigData;", "onBindView", "", "holder", "Lcom/youth/banner/holder/BannerImageHolder;", "data", "position", "", "size", "news_release"}, k = 1)
public final class BannerImageAdapter2 extends BannerImageAdapter<NewsConfigData> {
    final List $bannerList;
    final NewsFragment this$0;

    BannerImageAdapter2(List list, NewsFragment newsFragment, List bannerList) {
        super(list);
        this.this$0 = newsFragment;
        this.$bannerList = bannerList;
    }

    @Override
    public void onBindView(BannerImageHolder holder, NewsConfigData data, int position, int size) {
        bindBannerImage(holder, data, position, size);
    }

    public void bindBannerImage(BannerImageHolder holder, NewsConfigData data, int position, int size) {
        if (holder != null) {
            ImageView imageView = holder.imageView;
            if (imageView != null) {
                ImageLoader.load(ImageLoader.INSTANCE, (Context) AppContext.INSTANCE.getApplication(), data != null ? data.getImage() : null, 3, imageView, Integer.valueOf(R.mipmap.commres_banner_cover), null, 32, null);
            }
        }
    }
}
