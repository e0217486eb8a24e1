/*
 * Shows one page of news search results at a time and searches again when a new keyword arrives.
 * lazyInit takes the first keyword from the arguments, and onSearchEvent passes later ones to
 * setSearchText, which goes back to page 1. Every path, including retry and load-more, ends in
 * getSearchNcmeList. Its result goes to the base class's list observer and from there to
 * SearchNcmeAdapter over newsList.
 */
package com.brivonex.news.ui.search

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.brivonex.commlib.base.activity.BaseListFragment
import com.brivonex.news.R
import com.brivonex.news.data.NewsData
import com.brivonex.news.net.NewsViewModel
import com.brivonex.news.ui.search.adapter.SearchNcmeAdapter
import com.brivonex.news_export.constant.NewsConstants
import com.brivonex.news_export.event.SearchTabEvent
import com.brivonex.service.annotation.Route
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route
class SearchNewsFragment : BaseListFragment<NewsData>() {
    private val newsList: ArrayList<NewsData> = ArrayList()
    private var mNewsViewModel: NewsViewModel? = null

    private var mSearchText = ""

    companion object {
        fun newInstance(): SearchNewsFragment {
            return SearchNewsFragment()
        }
    }

    override fun initRecyclerView() {
        listAdapter = SearchNcmeAdapter(R.layout.news_item_search_ncme, newsList)
        recyclerView?.adapter = listAdapter
        listAdapter.setOnItemClickListener(SearchItemClickListener)
        val stateLayout = rootDelegate
        // Retry reloads with the current search text and page.
        stateLayout.setNetRetryClick(View.OnClickListener {
            stateLayout.showContent()
            getSearchNcmeList()
        })

    }

    override fun lazyInit() {
        // Without the argument the keyword stays empty, and the search still runs with it.
        arguments?.getString(NewsConstants.BUNDLE_SEARCH_KEYWORD)?.let { mSearchText = it }
        getSearchNcmeList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchEvent(event: SearchTabEvent) {
        // A null keyword is dropped; the page and the results stay as they are.
        event.searchContent?.let { setSearchText(it) }
    }

    /**
     * Keeps the current keyword and uses whatever page the list base now holds, so load-more
     * continues the same search.
     */
    override fun refreshAndLoadMoreData() {
        getSearchNcmeList()
    }

    /**
     * A new query restarts at page 1 so results load from the first page.
     */
    fun setSearchText(searchText: String) {
        mSearchText = searchText
        page = 1
        getSearchNcmeList()
    }

    override fun initViewModel() {
        // The title is set even though the bar is hidden.
        rootDelegate.titleBar?.let {
            it.setVisibility(View.GONE)
            it.setTitle(getString(R.string.news_title_search_detail_news))
        }
        mNewsViewModel = ViewModelProvider(this).get(NewsViewModel::class.java)
    }

    private fun getSearchNcmeList() {
        // Nothing is requested until initViewModel has created the view model.
        mNewsViewModel?.searchNewsList(mSearchText, page)?.let {
            it.observe(this,
                getListObserver())
        }
    }


}
