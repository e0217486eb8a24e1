/*
 * Lists the collected articles a page at a time. lazyInit and the retry button both call
 * refreshAndLoadMoreData, which asks the view model for the current page and passes the result to
 * the base class's list observer. A tapped row opens the article detail screen with that article's
 * id.
 */
package com.brivonex.news.ui.collection

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.commlib.base.activity.BaseListFragment
import com.brivonex.news.R
import com.brivonex.news.data.CollectionNewsData
import com.brivonex.news.net.NewsViewModel
import com.brivonex.news_export.constant.NewsConstants

/**
 * The articles the user has collected, paged; a deleted one keeps its place with a placeholder
 * title.
 */
class NewsCollectionFragment : BaseListFragment<CollectionNewsData>() {

    private var viewModel: NewsViewModel? = null

    override fun initRecyclerView() {
        rootDelegate.titleBar.visibility = View.GONE
        listAdapter = NewsCollectionAdapter(R.layout.news_collection_item, ArrayList())
        recyclerView?.adapter = listAdapter
        listAdapter.setOnItemClickListener { adapter, _, position ->
            val bundle = Bundle()
            // The id travels under ARTICLE_ID inside a bundle given as the "router_bundle" extra.
            bundle.putString(NewsConstants.ARTICLE_ID, (adapter.getItem(position) as CollectionNewsData).id)
            ARouter.getInstance().build("/news/ArticleDetailsActivity").withBundle("router_bundle", bundle).navigation()
        }
        // Retry first puts the content back in place of the error view, then asks for the same
        // page again.
        rootDelegate.setNetRetryClick {
            rootDelegate.showContent()
            refreshAndLoadMoreData()
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[NewsViewModel::class.java]
    }

    override fun lazyInit() {
        refreshAndLoadMoreData()
    }

    override fun refreshAndLoadMoreData() {
        viewModel?.getCollectionNewsList(page)?.observe(this, getListObserver())
    }
}
