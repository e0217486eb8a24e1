package com.brivonex.news.ui.search

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.brivonex.commlib.base.activity.BaseListFragment
import com.brivonex.news.R
import com.brivonex.news.data.NewsData
import com.brivonex.news.net.NewsViewModel
import com.brivonex.news.ui.search.adapter.SearchNcmeAdapter

class SearchNcmeFragment : BaseListFragment<NewsData>() {
    private val messageList: ArrayList<NewsData> = ArrayList()
    private var mNewsViewModel: NewsViewModel? = null

    private var mSearchText = ""

    companion object {
        fun newInstance(): SearchNcmeFragment {
            return SearchNcmeFragment()
        }
    }

    override fun initRecyclerView() {
        setAdapter(SearchNcmeAdapter(R.layout.news_item_search_ncme, messageList))
        mRecycleView?.adapter = getAdapter()
        getAdapter().setOnItemClickListener(SearchItemClickListener)
        val stateLayout = mStateLayout
        // Retry reloads with the current search text and page.
        stateLayout.setNetRetryClick(View.OnClickListener {
            stateLayout.showContent()
            getSearchNcmeList()
        })

    }

    override fun lazyInit() {
        getSearchNcmeList()
    }

    override fun refreshAndLoadMoreData() {
        getSearchNcmeList()
    }

    /**
     * A new query restarts at page 1 so results load from the first page.
     */
    fun setSearchText(searchText: String) {
        mSearchText = searchText
        setCurrentPage(1)
        getSearchNcmeList()
    }

    override fun initViewModel() {
        // The title is set even though the bar is hidden.
        mStateLayout.mTitleBar?.let {
            it.setVisibility(View.GONE)
            it.setTitle(getString(R.string.news_title_search_detail_news))
        }
        mNewsViewModel = ViewModelProvider(this).get(NewsViewModel::class.java)
    }

    private fun getSearchNcmeList() {
        // Nothing is requested until initViewModel has created the view model.
        mNewsViewModel?.searchNewsList(mSearchText, mCurrentPage)?.let {
            it.observe(this,
                mIBackListener2List)
        }
    }


}
