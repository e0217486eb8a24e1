package com.brivonex.mine.ui.collection

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.commlib.base.adapter.LiveTabPagerAdapter
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.mine.R
import com.brivonex.mine.databinding.ActivityCollectionBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 我的收藏：资讯、直播、课程的收藏列表，各由其模块按路由提供
 */
class MyCollectionActivity : BaseBindingTitleActivity<ActivityCollectionBinding>() {

    private val tabs = listOf(
        "/news/NewsCollectionFragment" to R.string.mine_collection_news,
        "/live/CollectionLiveFragment" to R.string.mine_collection_live,
        "/course/CourseCollectionFragment" to R.string.mine_collection_course
    )

    override fun initView() {
        rootDelegate.titleBar?.setTitle(getString(R.string.mine_my_collection))
        val fragments = arrayListOf<Fragment>()
        val titles = arrayListOf<String>()
        for ((path, title) in tabs) {
            // A module whose route group is not in the build gives no fragment, and so no tab.
            val fragment = ARouter.getInstance().build(path).navigation() as? Fragment ?: continue
            fragments.add(fragment)
            titles.add(getString(title))
        }
        mBinding.viewPager.adapter = LiveTabPagerAdapter(supportFragmentManager, fragments, titles)

        mBinding.tabLayout.setNavigator(CommonNavigator(this).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = titles.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                    ColorTransitionPagerTitleView(context).apply {
                        normalColor = getColors(R.color.C_666666)
                        selectedColor = getColors(R.color.C_1E96E5)
                        text = titles[index]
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

    override fun initViewModel() {}

    override fun initListener() {}

    override fun initData() {}

    override fun supportNetLayout(): Boolean = false
}
