/*
 * Shows system messages and, on tap, marks an unread message as read before jumping to its
 * redirect target. initViewModel must set the view model before loadData runs, or loads are
 * silently skipped.
 */
package com.brivonex.message.ui.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.brivonex.commlib.base.activity.BaseListFragment
import com.brivonex.message.R
import com.brivonex.message.data.SystemMessageData
import com.brivonex.message.net.MessViewModel
import com.brivonex.message.ui.adapter.SystemMessageAdapter
import com.brivonex.message_export.constant.MessageConstants
import com.brivonex.service.jump.JumpUtil

class SystemMessageFragment : BaseListFragment<SystemMessageData>() {

    private var mMessViewModel: MessViewModel? = null
    private var messageList = arrayListOf<SystemMessageData>()

    companion object {
        fun newInstance(): SystemMessageFragment {
            return SystemMessageFragment()
        }
    }

    override fun initRecyclerView() {
        setEmptyImage(R.mipmap.mess_no_message)
        setEmptyText(getString(R.string.mess_no_message))
        rootDelegate.setNetRetryClick(View.OnClickListener {
            rootDelegate.showLoading()
            loadData()
        })
        setListBackground(R.color.C_F3F3F3)
        listAdapter = SystemMessageAdapter(R.layout.mess_item_system, messageList)
        recyclerView?.setAdapter(listAdapter)
        listAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as SystemMessageData
            // A message with no redirect target ignores taps and stays unread.
            if (data.redirectUrl.isNullOrEmpty()) {
                return@setOnItemClickListener
            }
            // Only a tap on an unread message sets the local flag, redraws its row, tells the host
            // activity and reports the read state. Taps on messages already read just jump.
            if (!data.readStatus) {
                data.readStatus = true
                listAdapter.notifyItemChanged(position)
                // 通知activity
                getActivityCallback()?.sendEvent(MessageConstants.SYSTEM_MESSAGE_FRAGMENT_TYPE_TO_ACTIVITY, "")

                mMessViewModel?.updateReadStatus(data.id, true, 0)
            }
            JumpUtil.INSTANCE.jumpTo(data.redirectUrl)
        }
    }

    override fun lazyInit() {
        loadData()
    }

    override fun refreshAndLoadMoreData() {
        loadData()
    }

    private fun loadData() {
        // Every first load, refresh and load more requests the base class's current page with the
        // same fixed arguments.
        mMessViewModel?.getSystemMessageList(15, page, 0)?.observe(this, getListObserver())
    }

    override fun initViewModel() {
        mMessViewModel = ViewModelProvider(this).get(MessViewModel::class.java)
    }
}
