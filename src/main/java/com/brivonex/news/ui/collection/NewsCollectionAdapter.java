/*
 * Binds each saved news item to a row built from the constructor's layout: convert fills the
 * title, a line with the read count (or read and comment counts), and the cover image, and picks
 * the text by the item's state and comment count.
 */
package com.brivonex.news.ui.collection;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivonex.image.loader.ImageLoader;
import com.brivonex.news.R;
import com.brivonex.news.data.CollectionNewsData;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class NewsCollectionAdapter extends BaseQuickAdapter<CollectionNewsData, BaseViewHolder> {

    public NewsCollectionAdapter(int layoutResId, @NotNull ArrayList<CollectionNewsData> listData) {
        super(layoutResId, listData);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, @NotNull CollectionNewsData item) {
        // Any state other than 127 shows the deleted-article string in place of the title.
        if (item.getState() != 127) {
            helper.setText(R.id.tv_title, getContext().getString(R.string.comm_article_has_deleted));
        } else {
            helper.setText(R.id.tv_title, item.getTitle());
        }
        // A zero comment count uses the one-argument read format; otherwise the read count and
        // then the comment count fill the two-argument format.
        if (item.getCommentNum() == 0) {
            helper.setText(R.id.tv_share_comment_num, String.format(getContext().getString(R.string.comm_read_num), item.getReadNum()));
        } else {
            helper.setText(R.id.tv_share_comment_num, String.format(getContext().getString(R.string.comm_read_comment_num), item.getReadNum(), item.getCommentNum()));
        }
        ImageLoader.INSTANCE.loadImage(getContext(), item.getCover(), 5, helper.getView(R.id.iv_cover), R.mipmap.commres_article_cover);
    }
}
