package com.brivonex.message.ui

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.brivonex.commlib.base.adapter.LiveTabPagerAdapter
import com.brivonex.commlib.base.adapter.bindPager
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.message.R
import com.brivonex.message.binding.MessageActivityBinding
import com.brivonex.message.ui.fragment.InteractMessageFragment
import com.brivonex.message.ui.fragment.SystemMessageFragment
import com.brivonex.message_export.constant.MessageConstants

/**
 * 消息中心: the system and interactive message tabs, opening on the one router_bundle's
 * message_type names ("system" / "interact").
 */
class MessageActivity : BaseBindingTitleActivity<MessageActivityBinding>() {

    @Autowired(name = "router_bundle")
    @JvmField
    var extras: Bundle? = null

    override fun initView() {
        rootDelegate.getTitleBar()?.setTitle(getString(R.string.mess_message_center))
        val tabs = listOf(getString(R.string.mess_system_message), getString(R.string.mess_interact_message))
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
        val interact = extras?.getString(MessageConstants.BUNDLE_MESSAGE_TYPE) == "interact"
        mBinding.viewPager.currentItem = if (interact) 1 else 0
        mBinding.tabLayout.onPageSelected(mBinding.viewPager.currentItem)
    }

    override fun supportNetLayout(): Boolean {
        return false
    }
}
