/*
 * Binds one article per row from NewsData into the title, count and cover views of the given
 * layout.
 */
package com.brivonex.news.ui.newslist

import com.brivonex.image.loader.ImageLoader
import com.brivonex.news.R
import com.brivonex.news.data.NewsData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The articles of one subject: title, read and comment counts, cover.
 */
class NewsAdapter(layoutRes: Int, data: ArrayList<NewsData>) : BaseQuickAdapter<NewsData, BaseViewHolder>(layoutRes, data) {
    override fun convert(holder: BaseViewHolder, item: NewsData) {
        holder.setText(R.id.tv_title, item.title)
        // With no comments, only the read count is formatted; otherwise both go in, so readNum 120
        // and commentNum 3 fill comm_read_comment_num with 120 and 3.
        if (item.commentNum == 0) {
            holder.setText(R.id.tv_share_comment_num, String.format(context.getString(R.string.comm_read_num), item.readNum))
        } else {
            holder.setText(R.id.tv_share_comment_num, String.format(context.getString(R.string.comm_read_comment_num), item.readNum, item.commentNum))
        }
        ImageLoader.loadImage(context, item.cover, 5, holder.getView(R.id.iv_cover), R.mipmap.commres_article_cover)
    }
}
