package com.brivonex.message.ui

import android.content.Context
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.brivonex.commlib.base.adapter.LiveTabPagerAdapter
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.message.R
import com.brivonex.message.binding.MessageActivityBinding
import com.brivonex.message.ui.fragment.InteractMessageFragment
import com.brivonex.message.ui.fragment.SystemMessageFragment
import com.brivonex.message_export.constant.MessageConstants
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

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
        mBinding.tabLayout.setNavigator(CommonNavigator(this).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = tabs.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                    ColorTransitionPagerTitleView(context).apply {
                        normalColor = getColors(R.color.C_999999)
                        selectedColor = getColors(R.color.C_333333)
                        text = tabs[index]
                        setOnClickListener { mBinding.viewPager.currentItem = index }
                    }

                override fun getIndicator(context: Context): IPagerIndicator =
                    LinePagerIndicator(context).apply { setColors(getColors(R.color.C_1E96E5)) }
            }
        })
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                mBinding.tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                mBinding.tabLayout.onPageSelected(position)
            }
        })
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
