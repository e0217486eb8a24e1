/*
 * Shows a paged, pull-to-refresh list of news items for one tag, loaded through a view model and
 * drawn by an adapter. `newInstance` stores the tag and subject name as arguments, which
 * `initView` reads back. `lazyInit`, refresh, load-more and the error retry all call `loadData`,
 * which attaches a new observer to the view model's result on every call. The observer shares
 * `pageNum` with these callbacks: page 1 replaces the list, later pages append, and `pageNum`
 * moves on only when the response reports another page. Tapping an item logs a click event and
 * routes to the article details screen.
 */
package com.brivonex.news.ui.newslist

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.brivonex.basenet.data.Response
import com.brivonex.basenet.handleResponse
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleFragment
import com.brivonex.commlib.data.BaseListData
import com.brivonex.news.R
import com.brivonex.news.binding.CommFragmentBinding
import com.brivonex.news.data.NewsData
import com.brivonex.news.net.NewsViewModel
import com.brivonex.news_export.constant.NewsClickEvent
import com.brivonex.news_export.constant.NewsConstants

class NewsListFragment : BaseBindingTitleFragment<CommFragmentBinding>(), OnRefreshListener, OnLoadMoreListener {
    private val binding get() = mBinding
    private var viewModel: NewsViewModel? = null
    private lateinit var adapter: NewsAdapter

    //栏目标识
    private var tagId = 0

    //请求页数
    private var pageNum = 1

    //数据列表
    private var newsList = ArrayList<NewsData>()

    private var subjectName = ""

    companion object {
        @JvmStatic
        fun newInstance(tagId: Int, subjectName: String): NewsListFragment {
            val fragment = NewsListFragment()
            val bundle = Bundle()
            bundle.putInt(NewsConstants.TAG_ID, tagId)
            bundle.putString(NewsConstants.SUBJECT_NAME, subjectName)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun lazyInit() {
        loadData()
    }

    override fun initView() {
        rootDelegate.titleBar?.visibility = View.GONE
        rootDelegate.showContent()
        // If a key is missing, `tagId` stays 0 and `subjectName` stays empty.
        arguments?.run {
            if (containsKey(NewsConstants.TAG_ID)) {
                tagId = getInt(NewsConstants.TAG_ID)
            }
        }
        arguments?.run {
            if (containsKey(NewsConstants.SUBJECT_NAME)) {
                subjectName = getString(NewsConstants.SUBJECT_NAME) ?: ""
            }
        }
        adapter = NewsAdapter(R.layout.news_item_news, newsList)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as NewsData
            // Items with a null id are ignored, so they log no event and open no screen.
            item.id?.let { id ->
                val hotTagNameList = ArrayList<String>()
                // Tag 0 puts the recommend label first, so subjects [A, B] give [RECOMMEND, A, B];
                // any other tag gives just [A, B].
                if (tagId == 0) {
                    hotTagNameList.add(0, NewsClickEvent.RECOMMEND)
                    item.subjectNameList?.let { hotTagNameList.addAll(it) }
                } else {
                    item.subjectNameList?.let { hotTagNameList.addAll(it) }
                }
                // The position is reported 1-based, so the first row is sent as 1.
                NewsClickEvent.INSTANCE.articleClickEvent(id, hotTagNameList, subjectName, position + 1)
                val bundle = Bundle()
                bundle.putString(NewsConstants.ARTICLE_ID, id)
                bundle.putString(NewsConstants.ARTICLE_FLOW_SOURCE, subjectName)
                ARouter.getInstance()
                    .build("/news/ArticleDetailsActivity")
                    .withBundle("router_bundle", bundle)
                    .navigation()
            }
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[NewsViewModel::class.java]
    }

    override fun initListener() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the result handler clear the adapter and replace its list, not
        // append to it.
        pageNum = 1
        loadData()
        NewsClickEvent.INSTANCE.newsRefresh(NewsClickEvent.NEWS_REFRESH_POSITION + subjectName)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Requests the `pageNum` set by the last successful page that reported more data.
        loadData()
    }

    private fun loadData() {
        // Nothing loads while `viewModel` is null, which is before `initViewModel` runs.
        viewModel?.getNewsList(tagId, pageNum)?.observe(this, NewsListObserver())
    }

    override fun supportNetLayout() = true

    inner class NewsListObserver : Observer<Response<BaseListData<NewsData>>> {

        override fun onChanged(it: Response<BaseListData<NewsData>>) {
            handleResult(it)
        }

        private fun handleResult(response: Response<BaseListData<NewsData>>) {
            // Takes three blocks: one clears footers, shows content and ends refresh; one applies
            // the data; one shows the error layout.
            response.handleResponse(
                {
                    adapter.removeAllFooterView()
                    rootDelegate.showContent()
                    binding.refreshLayout.finishRefresh()
                },
                {
                    val data = response.data
                    val list = data?.rows
                    // The clear happens before the emptiness check, so an empty first page also
                    // leaves the list empty.
                    if (pageNum == 1) {
                        adapter.data.clear()
                    }
                    // An empty first page shows the empty layout, while an empty later page only
                    // marks that no more data exists.
                    if (list.isNullOrEmpty()) {
                        if (pageNum == 1) {
                            adapter.setEmptyView(R.layout.commlib_net_empty)
                            binding.refreshLayout.finishLoadMore()
                            binding.refreshLayout.finishRefresh()
                        } else {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        if (pageNum == 1) {
                            adapter.setList(list)
                        } else {
                            adapter.addData(list)
                        }
                        // If more data exists and `nextPageNum` is 3, the next load-more requests
                        // page 3. Otherwise `pageNum` stays unchanged and load-more is closed.
                        if (data?.hasNext() == true) {
                            binding.refreshLayout.finishLoadMore()
                            pageNum = data.nextPageNum
                        } else {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                },
                { _, _ ->
                    // show the error layout with a retry button
                    adapter.setEmptyView(R.layout.commlib_net_error)
                    // Retry starts over from page 1, so the reloaded list replaces what was shown.
                    adapter.emptyLayout?.findViewById<TextView?>(R.id.tv_net_retry)?.setOnClickListener {
                        rootDelegate.showContent()
                        pageNum = 1
                        loadData()
                    }
                    // Both indicators are stopped because the failed request could have come from
                    // either a refresh or a load-more.
                    binding.refreshLayout.finishLoadMore()
                    binding.refreshLayout.finishRefresh()
                }
            )
        }

    }

}
