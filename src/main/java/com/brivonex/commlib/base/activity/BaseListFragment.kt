/*
 * Refresh and load-more share one loader, refreshAndLoadMoreData, told apart only by page, which
 * the refresh listener resets and the observer advances to the server's next page. The observer
 * also stops both spinners and picks the content, empty or error state through rootDelegate.
 */
package com.brivonex.commlib.base.activity

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivonex.basenet.data.Response
import com.brivonex.basenet.handleResponse
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleFragment
import com.brivonex.commlib.data.BaseListData
import com.brivonex.commlib.databinding.CommlibFragmentListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A paged list: pull to refresh reloads the first page, scrolling to the end loads the next,
 * an empty first page shows the empty view and a failed one the error view. Subclasses set the
 * adapter in initRecyclerView and load getPage() in refreshAndLoadMoreData, observing the result
 * with getListObserver().
 */
abstract class BaseListFragment<T> : BaseBindingTitleFragment<CommlibFragmentListBinding>() {

    /**
     * Must be set in initRecyclerView, since the observer uses it on the first result.
     */
    lateinit var listAdapter: BaseQuickAdapter<T, BaseViewHolder>

    /** The page to load next; 1 after a refresh. */
    var page = 1

    private var emptyImage: Int? = null
    private var emptyText: String? = null

    val recyclerView: RecyclerView?
        get() = _binding?.recyclerView

    override fun supportNetLayout() = true

    override fun initView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.refreshLayout.setOnRefreshListener {
            // Reset before the load so the observer replaces the list instead of appending.
            page = 1
            refreshAndLoadMoreData()
        }
        mBinding.refreshLayout.setOnLoadMoreListener { refreshAndLoadMoreData() }
        initRecyclerView()
    }

    override fun initListener() {
    }

    abstract fun initRecyclerView()

    abstract fun refreshAndLoadMoreData()

    fun setEmptyImage(imgResId: Int) {
        emptyImage = imgResId
    }

    fun setEmptyText(text: String) {
        emptyText = text
    }

    fun setListBackground(colorResId: Int) {
        mBinding.recyclerView.setBackgroundColor(ContextCompat.getColor(requireContext(), colorResId))
    }

    /** The screen that hosts this list, when it wants to hear of it. */
    fun getActivityCallback(): ActivityCallback? = activity as? ActivityCallback

    interface ActivityCallback {
        fun sendEvent(key: String, value: String)
    }

    fun getListObserver(): Observer<Response<BaseListData<T>>> = Observer { response ->
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
        // Trace: after a refresh page is 1, so 20 rows replace the list, and nextPageNum 2 turns
        // load-more on and sets page to 2; a load-more then appends, and nextPageNum -1 turns
        // load-more off and leaves page at 2. An empty later page appends nothing and shows
        // content. Only a failed first page shows the error view; a failed load-more keeps the
        // list and page, so the next load-more asks for the same page.
        response.handleResponse(onSuccess = { data ->
            val rows = data?.rows ?: mutableListOf()
            if (page == 1) listAdapter.setList(rows) else listAdapter.addData(rows)
            if (page == 1 && rows.isEmpty()) rootDelegate.showEmpty(emptyImage, emptyText) else rootDelegate.showContent()
            val next = data?.nextPageNum ?: -1
            mBinding.refreshLayout.setEnableLoadMore(next > 0)
            if (next > 0) page = next
        }, onError = { status, _ ->
            if (page == 1) rootDelegate.showError(status)
        })
    }
}
