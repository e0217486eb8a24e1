/*
 * Shows a paged list of past live sessions grouped under date headers, and opens a playback page
 * when a session row is tapped. The first load, pull-to-refresh and load-more all go through
 * lazyInit, which requests page mNextPageNum from LiveViewModel. A page-1 result replaces the
 * list, while later pages are appended. updateLiveList builds multiList, the single backing list
 * of the adapter, by mixing LiveTimeData headers with session rows. mLastTimeTitle carries the
 * last header across pages so that a day split between two pages gets only one header.
 */
package com.brivonex.live.ui.livelist.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseBinderAdapter
import com.brivonex.basenet.handleResponse
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleFragment
import com.brivonex.live.R
import com.brivonex.live.binding.LiveReviewFragmentBinding
import com.brivonex.live.data.LiveTimeData
import com.brivonex.live.net.LiveViewModel
import com.brivonex.live.ui.livelist.binder.LiveReviewItemBinder
import com.brivonex.live.ui.livelist.binder.LiveTimeBinder
import com.brivonex.live_export.data.LiveListItemData
import com.brivonex.live_export.router.LiveRouterPath
import com.brivonex.utils.date.DateUtil

class ReviewFragment : BaseBindingTitleFragment<LiveReviewFragmentBinding>() {

    private var mLiveViewModel: LiveViewModel? = null

    companion object {
        fun newInstance() = ReviewFragment()
    }


    private var mLastTime: Long = 0
    private val multiAdapter = BaseBinderAdapter()
    private val multiList = arrayListOf<Any>()

    /**
     * Page number for the next request. A value of 1 makes the next successful response clear the
     * list before rows are added.
     */
    private var mNextPageNum: Int = 1
    /**
     * Title of the most recent date header added. It is reset to an empty string on page 1 and in
     * onDestroy.
     */
    private var mLastTimeTitle: String = ""

    override fun initView() {
        rootDelegate.titleBar?.visibility = View.GONE

        rootDelegate.titleBar?.setTitle(getString(R.string.live_review))
        rootDelegate.showContent()
        rootDelegate.setNetRetryClick {
            rootDelegate.showContent()
            lazyInit()
        }
        // Load-more reuses lazyInit, relying on mNextPageNum having been advanced by the previous
        // response.
        mBinding.refreshLayout.setOnLoadMoreListener { lazyInit() }
        multiAdapter.addItemBinder(LiveListItemData::class.java, LiveReviewItemBinder())
        multiAdapter.addItemBinder(LiveTimeData::class.java, LiveTimeBinder())
        mBinding.recyclerView.adapter = multiAdapter
        multiAdapter.setList(multiList)
    }

    override fun initViewModel() {
        mLiveViewModel = ViewModelProvider(this).get(LiveViewModel::class.java)
    }

    override fun initListener() {
        multiAdapter.setOnItemClickListener { adapter, view, position ->
            if (adapter.getItem(position) is LiveListItemData) {
                (adapter.getItem(position) as LiveListItemData).run {
                    // Header rows are ignored by the type check above. This check guards the id!!
                    // and roomId!! below.
                    if (isRoomIdOrIdEmpty()) {
                        showToast(getString(R.string.live_id_is_error_tip))
                        return@setOnItemClickListener
                    }
                    val bundle = Bundle()
                    bundle.putInt("live_id", id!!)
                    bundle.putString("room_id", roomId!!)
                    ARouter.getInstance()
                        .build(LiveRouterPath.LIVE_PLAY_DETAIL)
                        .withBundle(
                            "router_bundle", bundle
                        ).navigation()
                }
            }
        }
        mBinding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
    }

    /**
     * Sets the page back to 1 so the success callback clears both the rows and the header tracking
     * before new data arrives.
     */
    fun refreshData() {
        mNextPageNum = 1
        lazyInit()
    }

    override fun supportNetLayout(): Boolean {
        return true
    }

    override fun lazyInit() {
        mLiveViewModel?.fetchLiveList(mNextPageNum, 2)?.observe(this) { response ->
            response.handleResponse({
                rootDelegate.showContent()
                mBinding.refreshLayout.finishRefresh()
            }, {
                // Clearing mLastTimeTitle here matters: if the first new row shared the old last
                // date, it would otherwise get no header.
                if (mNextPageNum == 1) {
                    mLastTime = 0
                    mLastTimeTitle = ""
                    multiList.clear()
                }
                // An empty first page shows the empty layout with a no-playback tip. An empty
                // later page only stops further load-more.
                if (response.data?.rows.isNullOrEmpty()) {
                    if (mNextPageNum == 1) {
                        multiAdapter.setList(multiList)
                        multiAdapter.setEmptyView(R.layout.commlib_net_empty)
                        multiAdapter.emptyLayout?.findViewById<TextView>(R.id.tv_tip)?.text =
                            getString(R.string.live_no_playback)
                        mBinding.refreshLayout.finishLoadMore()
                    } else {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    // When hasNext() is false, mNextPageNum is left unchanged and the footer stops
                    // offering more pages.
                    if (response.data?.hasNext() == false) {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        mBinding.refreshLayout.finishLoadMore()
                        response.data?.nextPageNum?.also {
                            mNextPageNum = it
                        }
                    }
                    // The !! holds because the rows were checked to be non-empty above.
                    updateLiveList(response.data?.rows!!)
                }
            }, { _, _ ->
                rootDelegate.showError(response.status)
            })
        }
    }

    /**
     * 处理直播数据
     */
    private fun updateLiveList(list: MutableList<LiveListItemData>) {
        // Rows without a startTime are skipped entirely. startTime is multiplied by 1000 before
        // formatting, which treats it as seconds. For example, two consecutive rows on the same
        // day produce one header followed by both rows.
        list.forEach { data ->
            data.startTime?.let { startTime ->
                val timestamp = startTime * 1000
                val timeTitle = DateUtil.getInstance().chinaMD.format(timestamp)

                // The title is compared only with the previous row's title, so a date that
                // reappears after a different date gets a second header.
                if (mLastTimeTitle != timeTitle) {
                    multiList.add(LiveTimeData(timeTitle))
                }
                mLastTime = timestamp
                mLastTimeTitle = timeTitle
                multiList.add(data)
            }
        }
        multiAdapter.setList(multiList)
    }

    /**
     * Clears the shared list and header state so a later instance does not start from stale rows.
     */
    override fun onDestroy() {
        super.onDestroy()
        mLastTime = 0
        mLastTimeTitle = ""
        multiList.clear()
    }

}
