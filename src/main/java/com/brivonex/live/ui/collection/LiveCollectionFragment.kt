/*
 * Shows a paged list of collected live items and opens the playback screen for the tapped item.
 * The base list fragment drives loading: lazyInit, refreshAndLoadMoreData and the retry click all
 * call getData. getData asks the view model for the current page and hands the result to the base
 * class's list observer. initViewModel must run before any getData call, because mLiveViewModel is
 * lateinit.
 */
package com.brivonex.live.ui.collection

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
import com.brivonex.toast.util.ToastUtils

class LiveCollectionFragment : BaseListFragment<LiveListItemData>() {

    private lateinit var mLiveViewModel: LiveViewModel

    /**
     * Backing list given to the adapter when it is created; it starts empty.
     */
    private var mListData: ArrayList<LiveListItemData> = ArrayList()

    override fun initRecyclerView() {
        listAdapter = LiveCollectionAdapter(R.layout.live_collection_item, mListData)
        recyclerView?.adapter = listAdapter
        listAdapter.setOnItemClickListener(OnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as LiveListItemData
            // The !! assertions below depend on this guard. Items without an id or room id only
            // show a toast, because asserting a null there would throw.
            if (data.isRoomIdOrIdEmpty()) {
                ToastUtils.show(getString(R.string.live_id_is_error_tip))
                return@OnItemClickListener
            }
            val bundle = Bundle()
            // Both ids travel inside one bundle passed under router_bundle, keyed live_id and
            // room_id.
            bundle.putInt("live_id", data.id!!)
            bundle.putString("room_id", data.roomId!!)
            ARouter.getInstance().build(LiveRouterPath.LIVE_PLAY_DETAIL)
                .withBundle("router_bundle", bundle)
                .navigation()
        })
        val rootDelegate = this.rootDelegate
        // On retry, show the content again and reload the list
        rootDelegate.setNetRetryClick(View.OnClickListener {
            rootDelegate.showContent()
            getData()
        })
    }

    override fun initViewModel() {
        mLiveViewModel = ViewModelProvider(this).get(LiveViewModel::class.java)
    }

    override fun lazyInit() {
        getData()
    }

    override fun refreshAndLoadMoreData() {
        getData()
    }

    private fun getData() {
        // page comes from the base class. Observing with this fragment as the owner ties the
        // subscription to its lifecycle.
        mLiveViewModel.getLiveCollectionList(page).observe(this, getListObserver())
    }
}
