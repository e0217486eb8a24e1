/*
 * Opens the article detail screen when a search result row is tapped, passing the article id and a
 * source tag that marks the visit as coming from search.
 */
package com.brivonex.news.ui.search

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.brivonex.news.data.NewsData
import com.brivonex.news_export.constant.NewsClickEvent
import com.brivonex.news_export.constant.NewsConstants

object SearchItemClickListener : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as NewsData
        // Rows whose id is null are ignored, so no navigation happens.
        item.id?.let {
            val bundle = Bundle()
            bundle.putString(NewsConstants.ARTICLE_ID, it)
            bundle.putString(NewsConstants.ARTICLE_FLOW_SOURCE, NewsClickEvent.SEARCH_RESULT_NCME)
            // The detail screen receives the bundle under the "router_bundle" key.
            ARouter.getInstance().build("/news/ArticleDetailsActivity").withBundle("router_bundle", bundle).navigation()
        }
    }
}
