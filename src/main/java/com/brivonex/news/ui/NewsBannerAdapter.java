/*
 * Feeds the news tab's banner with NewsConfigData items, loading each item's image into the
 * holder's ImageView with the banner placeholder.
 */
package com.brivonex.news.ui;

import android.widget.ImageView;

import com.brivonex.image.loader.ImageLoader;
import com.brivonex.news.R;
import com.brivonex.news.data.NewsConfigData;
import com.brivonex.service.app.AppContext;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public final class NewsBannerAdapter extends BannerImageAdapter<NewsConfigData> {

    NewsBannerAdapter(List<NewsConfigData> bannerList) {
        super(bannerList);
    }

    @Override
    public void onBindView(BannerImageHolder holder, NewsConfigData data, int position, int size) {
        bindBannerImage(holder, data, position, size);
    }

    public void bindBannerImage(BannerImageHolder holder, NewsConfigData data, int position, int size) {
        // A null holder or ImageView is skipped; a null item still goes through the same load
        // call, with a null image address.
        if (holder != null) {
            ImageView imageView = holder.imageView;
            if (imageView != null) {
                ImageLoader.INSTANCE.loadImage(AppContext.INSTANCE.getApplication(), data != null ? data.getImage() : null, 3, imageView, R.mipmap.commres_banner_cover);
            }
        }
    }
}
