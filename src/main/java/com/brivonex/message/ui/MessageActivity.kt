/*
 * Hosts the message center as two ViewPager pages under a tab row: system messages at index 0 and
 * interactive messages at index 1. initView builds the pages and tabs, and initData then picks the
 * opening page from extras. sendEvent, the ActivityCallback entry, lowers the stored unread count
 * that MineFragment shows as its badge.
 */
package com.brivonex.message.ui

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.brivonex.commlib.base.activity.BaseListFragment
import com.brivonex.commlib.base.adapter.LiveTabPagerAdapter
import com.brivonex.commlib.base.adapter.bindPager
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.database.keyvalue.DatabaseKeys
import com.brivonex.database.keyvalue.KeyValueStore
import com.brivonex.message.R
import com.brivonex.message.binding.MessageActivityBinding
import com.brivonex.message.ui.fragment.InteractMessageFragment
import com.brivonex.message.ui.fragment.SystemMessageFragment
import com.brivonex.message_export.constant.MessageConstants

/**
 * 消息中心: the system and interactive message tabs, opening on the one router_bundle's
 * message_type names ("system" / "interact").
 */
class MessageActivity : BaseBindingTitleActivity<MessageActivityBinding>(), BaseListFragment.ActivityCallback {

    @Autowired(name = "router_bundle")
    @JvmField
    var extras: Bundle? = null

    override fun initView() {
        rootDelegate.getTitleBar()?.setTitle(getString(R.string.mess_message_center))
        val tabs = listOf(getString(R.string.mess_system_message), getString(R.string.mess_interact_message))
        // The fragment list must stay in the same order as tabs, since initData chooses the page
        // by index.
        mBinding.viewPager.adapter = LiveTabPagerAdapter(
            supportFragmentManager,
            listOf(SystemMessageFragment.newInstance(), InteractMessageFragment.newInstance()),
            tabs
        )
        mBinding.tabLayout.bindPager(
            mBinding.viewPager, tabs,
            getColors(R.color.C_999999), getColors(R.color.C_333333), getColors(R.color.C_1E96E5)
        )
    }

    override fun initViewModel() {
    }

    override fun initListener() {
    }

    override fun initData() {
        // Only the exact string "interact" opens the second page; null extras, a missing key,
        // "system" or any other value land on index 0.
        val interact = extras?.getString(MessageConstants.BUNDLE_MESSAGE_TYPE) == "interact"
        mBinding.viewPager.currentItem = if (interact) 1 else 0
        // Called directly so the tab row's highlight follows the chosen page, also when
        // currentItem was already 0 and no page change happens.
        mBinding.tabLayout.onPageSelected(mBinding.viewPager.currentItem)
    }

    /** A system message read: one fewer unread on the news bell and the mine tab. */
    override fun sendEvent(key: String, value: String) {
        if (key == MessageConstants.SYSTEM_MESSAGE_FRAGMENT_TYPE_TO_ACTIVITY) {
            // The count is floored at zero: a stored count of 3 becomes 2, while 0 stays 0 instead
            // of going to -1.
            KeyValueStore.put(DatabaseKeys.MESSAGE_COUNT, maxOf(KeyValueStore.get(DatabaseKeys.MESSAGE_COUNT, 0) - 1, 0))
        }
    }

    override fun supportNetLayout(): Boolean {
        return false
    }
}
