/*
 * Binds each found article's title, summary and cover into the rows of the given layout, with no
 * click handling of its own.
 */
package com.brivonex.news.ui.search.adapter

import com.brivonex.image.loader.ImageLoader
import com.brivonex.news.R
import com.brivonex.news.data.NewsData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The articles found by a news search: title, summary, cover.
 */
class SearchNcmeAdapter(layoutRes: Int, data: ArrayList<NewsData>) : BaseQuickAdapter<NewsData, BaseViewHolder>(layoutRes, data) {
    override fun convert(holder: BaseViewHolder, item: NewsData) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_content, item.summary)
        ImageLoader.loadImage(context, item.cover, 5, holder.getView(R.id.iv_cover), R.mipmap.commres_article_cover)
    }
}
