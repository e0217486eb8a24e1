/*
 * Builds the news tab and fills it from one merged request. initView ties a ViewPager of
 * SubjectPagerAdapter pages to a CommonNavigator tab strip; both read the same subjectTags list,
 * and FragmentContainerHelper moves the strip's selection whenever the page changes. lazyInit
 * calls reloadData, and so does onResume after a return from the subject choice; MergeNewsObserver
 * gets the result. The companion's static functions open the private binding, entry adapter,
 * banner and subject list to code outside the class. A new subject list takes setSubjectTags and
 * then updateSubjectView, or the pager and the strip keep showing the old one.
 */
package com.brivonex.news.ui

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleFragment
import com.brivonex.commres.clickDelay
import com.brivonex.commres.widget.TextSizePagerTitleView
import com.brivonex.database.keyvalue.DatabaseKeys
import com.brivonex.database.keyvalue.KeyValueStore
import com.brivonex.news.R
import com.brivonex.news.binding.NewsFragmentBinding
import com.brivonex.news.data.NewsConfigData
import com.brivonex.news.data.SubjectItemData
import com.brivonex.news.net.NewsViewModel
import com.brivonex.news.ui.newslist.SubjectPagerAdapter
import com.brivonex.news_export.constant.NewsClickEvent
import com.youth.banner.listener.OnPageChangeListener
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * The news tab: search bar, message bell with the unread count, entry icons, banner, and one news
 * list per subject tab ("推荐", all subjects, first, then the subscribed ones).
 */
class NewsFragment : BaseBindingTitleFragment<NewsFragmentBinding>() {

    private var viewModel: NewsViewModel? = null
    private val entryAdapter = NewsEntryAdapter()
    /**
     * Changed only in place, by clearing and refilling, because the pager adapter and the tab
     * strip hold this same list object; after any change both must be told through
     * updateSubjectView.
     */
    private val subjectTags = ArrayList<SubjectItemData>()
    private lateinit var subjectAdapter: SubjectPagerAdapter
    private lateinit var navigator: CommonNavigator
    private lateinit var fragmentContainerHelper: FragmentContainerHelper
    /** Set while the subject choice is open, so the subject tabs load again on return. */
    private var choosingSubjects = false

    override fun initView() {
        rootDelegate.titleBar.visibility = View.GONE
        with(rootDelegate) { setNetRetryClick(NetRetryClickListener(this, this@NewsFragment)) }
        mBinding.recyclerViewEntry.adapter = entryAdapter
        subjectAdapter = SubjectPagerAdapter(childFragmentManager, subjectTags)
        mBinding.viewPager.adapter = subjectAdapter
        navigator = CommonNavigator(requireContext()).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = subjectTags.size
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return TextSizePagerTitleView(context, 15, 19).apply {
                        normalColor = getColors(R.color.C_999999)
                        selectedColor = getColors(R.color.C_333333)
                        text = subjectTags[index].name
                        // A title tap only turns the pager; the strip's selection then follows
                        // through the page listener added below.
                        setOnClickListener { mBinding.viewPager.currentItem = index }
                    }
                }

                // No indicator is drawn, so the selected tab shows only through its title's
                // selected color.
                override fun getIndicator(context: Context): IPagerIndicator? = null
            }
        }
        mBinding.tabLayout.setNavigator(navigator)
        fragmentContainerHelper = FragmentContainerHelper(mBinding.tabLayout)
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Pages also change by swiping, so the strip is moved from here rather than from
                // the title click.
                fragmentContainerHelper.handlePageSelected(position)
            }
        })
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[NewsViewModel::class.java]
    }

    override fun initListener() {
        mBinding.tvSearch.clickDelay { SearchNavigator.INSTANCE.invoke() }
        mBinding.clMessage.clickDelay { MessageNavigator.INSTANCE.invoke() }
        mBinding.ivMore.clickDelay {
            choosingSubjects = true
            ARouter.getInstance().build("/news/ChooseSubscribeActivity").navigation()
        }
    }

    override fun supportNetLayout() = true

    override fun lazyInit() {
        reloadData()
    }

    override fun onResume() {
        super.onResume()
        // The unread count is 0 when nothing is stored; a count of 3 shows the badge with "3",
        // while 0 hides it.
        val count = KeyValueStore.get(DatabaseKeys.MESSAGE_COUNT, 0)
        mBinding.tvMessageCount.visibility = if (count > 0) View.VISIBLE else View.GONE
        mBinding.tvMessageCount.text = count.toString()
        // Cleared before reloading, so a later resume after some other screen doesn't load the
        // subjects again.
        if (choosingSubjects) {
            choosingSubjects = false
            reloadData()
        }
    }

    /** Loads the configuration and the subscribed subjects together. */
    fun reloadData() {
        // Each call observes whatever the view model returns, bound to this fragment's lifecycle;
        // while the view model is null, nothing is requested.
        viewModel?.getMergeNewsData()?.observe(this, MergeNewsObserver(this))
    }

    companion object {
        @JvmStatic
        fun getBinding(fragment: NewsFragment): NewsFragmentBinding = fragment.mBinding

        @JvmStatic
        fun getEntryAdapter(fragment: NewsFragment): NewsEntryAdapter = fragment.entryAdapter

        @JvmStatic
        fun setBannerData(fragment: NewsFragment, bannerList: List<NewsConfigData>) {
            // Reports an ad as shown for the banner item at the given position, tagged with the
            // banner source.
            val exposure = { position: Int -> NewsClickEvent.INSTANCE.advertisingExposureEvent(bannerList[position].id, NewsClickEvent.NEWS_BANNER) }
            fragment.mBinding.banner.setAdapter(NewsBannerAdapter(bannerList))
                .setOnBannerListener(BannerClickListener.INSTANCE)
                .addBannerLifecycleObserver(fragment)
                .addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                    override fun onPageSelected(position: Int) = exposure(position)
                    override fun onPageScrollStateChanged(state: Int) {}
                })
            // The banner opens on its first ad; each one it turns to after is shown in turn.
            exposure(0)
        }

        @JvmStatic
        fun setSubjectTags(fragment: NewsFragment, subjectList: List<SubjectItemData>?) {
            fragment.subjectTags.clear()
            // The recommend tab, with id 0, always comes first, so a null or empty subjectList
            // still leaves one tab; two subscribed subjects make three tabs.
            fragment.subjectTags.add(SubjectItemData(0, NewsClickEvent.RECOMMEND))
            subjectList?.let { fragment.subjectTags.addAll(it) }
        }

        @JvmStatic
        fun updateSubjectView(fragment: NewsFragment) {
            // Both adapters read subjectTags, so both are told; telling only one would leave the
            // pager and the strip with different counts.
            fragment.subjectAdapter.notifyDataSetChanged()
            fragment.navigator.adapter.notifyDataSetChanged()
        }
    }
}
