/*
 * Shows live-room search results as a paged list inside a search screen. The keyword comes from
 * the fragment arguments on first load in lazyInit, or later from a SearchTabEvent delivered on
 * the main thread. Each load asks LiveViewModel for the keyword and current page, then observes
 * the result with the list observer from BaseListFragment. initViewModel must have run before any
 * load, because while mViewModel is null a load does nothing. Tapping a result checks its ids,
 * sends a click event, and opens the live play screen through ARouter.
 */
package com.brivonex.live.ui.search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.brivonex.commlib.base.activity.BaseListFragment
import com.brivonex.live.R
import com.brivonex.live.net.LiveViewModel
import com.brivonex.live_export.data.LiveListItemData
import com.brivonex.live_export.router.LiveRouterPath
import com.brivonex.logutil.LogUtil
import com.brivonex.news_export.constant.NewsClickEvent
import com.brivonex.news_export.constant.NewsConstants
import com.brivonex.news_export.event.SearchTabEvent
import com.brivonex.service.annotation.Route
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route
class SearchLiveFragment : BaseListFragment<LiveListItemData>() {


    /**
     * Stays null until initViewModel creates it; until then getSearchLiveList makes no request.
     */
    private var mViewModel: LiveViewModel? = null
    /**
     * Sent with every request and every click event; it stays empty until the arguments or a
     * SearchTabEvent supply a keyword.
     */
    private var mSearchText = ""
    /**
     * Passed to the adapter as its initial data list.
     */
    private var mLiveList: ArrayList<LiveListItemData> = ArrayList()


    override fun initRecyclerView() {
        setEmptyText(getString(R.string.live_sorry_find_empty_content))

        listAdapter = LiveSearchAdapter(R.layout.live_search_item, mLiveList)
        recyclerView?.adapter = listAdapter
        listAdapter.setOnItemClickListener(
            OnItemClickListener { adapter, view, position ->
                val liveItemData: LiveListItemData = adapter.getItem(position) as LiveListItemData
                // Items that fail this check show a toast and send no click event and no
                // navigation, so the ids forced non-null below come only from items that passed.
                if (liveItemData.isRoomIdOrIdEmpty()) {
                    showToast(getString(R.string.live_id_is_error_tip))
                    return@OnItemClickListener
                }
                // position + 1 makes the reported rank 1-based, so tapping the first row reports
                // 1.
                NewsClickEvent.INSTANCE.searchResultClickEvent(
                    "\u76f4\u64ad",
                    "\u76f4\u64ad",
                    liveItemData.roomId,
                    mSearchText,
                    position + 1
                )
                // The play screen receives live_id and room_id wrapped under the router_bundle
                // key, so it has to read those same keys.
                val bundle = Bundle()
                bundle.putInt("live_id", liveItemData.id!!)
                bundle.putString("room_id", liveItemData.roomId!!)
                ARouter.getInstance().build(LiveRouterPath.LIVE_PLAY_DETAIL)
                    .withBundle("router_bundle", bundle).navigation()
            })
        // Retry after a network error: show the content again and reload
        val delegate = rootDelegate
        delegate.setNetRetryClick(View.OnClickListener {
            delegate.showContent()
            getSearchLiveList()
        })
    }

    override fun refreshAndLoadMoreData() {
        getSearchLiveList()
    }

    override fun lazyInit() {
        val bundle = arguments
        if (bundle != null) {
            bundle.getString(NewsConstants.BUNDLE_SEARCH_KEYWORD)?.let {
                mSearchText = it
                LogUtil.i("mSearchText: $mSearchText")
            }
        }
        getSearchLiveList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchEvent(event: SearchTabEvent) {
        LogUtil.i(event.toString())
        event.searchContent?.let {
            setSearchText(it)
        }
    }

    private fun setSearchText(searchText: String) {
        mSearchText = searchText
        // Resetting to page 1 makes a new keyword load from the start instead of continuing the
        // paging of the old keyword.
        page = 1
        getSearchLiveList()
    }

    private fun getSearchLiveList() {
        // Each call observes a fresh result tied to this fragment's lifecycle, so refresh,
        // load-more, retry and new keywords all go through this one path.
        val liveList = mViewModel?.getSearchLiveList(mSearchText, page)
        liveList?.observe(this, getListObserver())
    }


    override fun initViewModel() {

        // The title bar is hidden here, though it is still given a title.
        rootDelegate.titleBar?.let {
            it.visibility = View.GONE
            it.setTitle("\u641c\u7d22\u8be6\u60c5\u9875-\u76f4\u64ad")
        }

        mViewModel = ViewModelProvider(this).get(
            LiveViewModel::class.java
        )
    }

}
