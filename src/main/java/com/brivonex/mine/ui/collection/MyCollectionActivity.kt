/*
 * Shows the user's collections as a tabbed pager whose pages are fragments fetched from other
 * modules by ARouter path. Each route is paired with its tab title, and only routes that yield a
 * Fragment produce a page and a title.
 */
package com.brivonex.mine.ui.collection

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.commlib.base.adapter.LiveTabPagerAdapter
import com.brivonex.commlib.base.adapter.bindPager
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.mine.R
import com.brivonex.mine.databinding.ActivityCollectionBinding

/**
 * 我的收藏：资讯、直播、课程的收藏列表，各由其模块按路由提供
 */
class MyCollectionActivity : BaseBindingTitleActivity<ActivityCollectionBinding>() {

    /**
     * The order of this list is the order of the tabs.
     */
    private val tabs = listOf(
        "/news/NewsCollectionFragment" to R.string.mine_collection_news,
        "/live/CollectionLiveFragment" to R.string.mine_collection_live,
        "/course/CourseCollectionFragment" to R.string.mine_collection_course
    )

    override fun initView() {
        rootDelegate.titleBar?.setTitle(getString(R.string.mine_my_collection))
        val fragments = arrayListOf<Fragment>()
        val titles = arrayListOf<String>()
        // Fragment and title are added together, so the two lists stay aligned: with the live
        // route missing, the pager holds news and course as two tabs.
        for ((path, title) in tabs) {
            // A module whose route group is not in the build gives no fragment, and so no tab.
            val fragment = ARouter.getInstance().build(path).navigation() as? Fragment ?: continue
            fragments.add(fragment)
            titles.add(getString(title))
        }
        mBinding.viewPager.adapter = LiveTabPagerAdapter(supportFragmentManager, fragments, titles)

        mBinding.tabLayout.bindPager(
            mBinding.viewPager, titles,
            getColors(R.color.C_666666), getColors(R.color.C_1E96E5), getColors(R.color.C_1E96E5)
        )
    }

    override fun initViewModel() {}

    override fun initListener() {}

    override fun initData() {}

    override fun supportNetLayout(): Boolean = false
}
