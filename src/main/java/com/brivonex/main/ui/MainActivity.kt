/*
 * Builds the bottom tab bar at run time. For each entry in tabs, onCreate reuses a restored
 * fragment or gets one by route, and adds a label. selectTab is the only place that changes what
 * is shown: it adds the chosen fragment on first use and hides the others in one transaction.
 * Starting intents, later intents and CheckMainTabEvent all reach selectTab with a tab type.
 */
package com.brivonex.main.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.app_export.event.CheckMainTabEvent
import com.brivonex.commlib.base.viewbinding.BaseBindingActivity
import com.brivonex.main.R
import com.brivonex.main.databinding.MainActivityBinding
import com.brivonex.service.annotation.Route
import com.brivonex.upgrade_export.service.UpgradeService
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页：每个 tab 是一个按路由取得的 fragment；router_bundle 的 main_activity_tab_type 和
 * CheckMainTabEvent 选择 tab
 */
@Route
class MainActivity : BaseBindingActivity<MainActivityBinding>() {

    /** Tab type, fragment route and title of each tab, in the bar's order; a route not in the build gives no tab. */
    private val tabs = listOf(
        Triple(MAIN_TAB_NEWS, "/news/NewsFragment", R.string.main_tab_news),
        Triple(MAIN_TAB_LIVE, "/live/LiveFragment", R.string.main_tab_live),
        Triple(MAIN_TAB_COURSE, "/course/CourseFragment", R.string.main_tab_course),
        Triple(MAIN_TAB_NCME, "/ncme/NcmeFragment", R.string.main_tab_ncme),
        Triple(MAIN_TAB_MINE, "/mine/MineFragment", R.string.main_tab_mine)
    )

    /**
     * Maps each tab type to its fragment, holding only the tabs whose fragment was found. Being
     * insertion-ordered, it keeps the bar's order.
     */
    private val fragments = mutableMapOf<String, Fragment>()
    /**
     * The label of each tab, keyed the same way as fragments and recoloured on every selection.
     */
    private val tabViews = mutableMapOf<String, TextView>()
    /**
     * The tab type last shown. It can be read from outside but is set only by selectTab.
     */
    var currentTab: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        for ((type, path, title) in tabs) {
            // A tab the system restored (the screen recreated) is reused, not added a second time.
            val fragment = supportFragmentManager.findFragmentByTag(type)
                ?: ARouter.getInstance().build(path).navigation() as? Fragment ?: continue
            fragments[type] = fragment
            val tabView = TextView(this).apply {
                text = getString(title)
                gravity = Gravity.CENTER
                setOnClickListener { selectTab(type) }
            }
            // Width 0 with weight 1 splits the bar evenly among the tabs that were created.
            mBinding.llMainTabs.addView(tabView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            tabViews[type] = tabView
        }
        // A missing bundle or key opens the news tab. An unknown type is handled by the fallback
        // in selectTab.
        selectTab(intent.getBundleExtra("router_bundle")?.getString("main_activity_tab_type") ?: MAIN_TAB_NEWS)
        // The upgrade check runs only if an UpgradeService provider is found; null skips it.
        ARouter.getInstance().navigation(UpgradeService::class.java)?.checkUpgrade(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only an intent that carries a tab type switches tabs; any other intent leaves the
        // current tab as it is.
        intent?.getBundleExtra("router_bundle")?.getString("main_activity_tab_type")?.let { selectTab(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckMainTab(event: CheckMainTabEvent) {
        selectTab(event.tab)
    }

    private fun selectTab(type: String) {
        // An unknown type falls back to the first tab, for example MAIN_TAB_NEWS when its route
        // resolved. With no tabs at all, nothing happens.
        val fragment = fragments[type] ?: fragments.values.firstOrNull() ?: return
        // The key is found again by identity so that the fallback case records the tab type it
        // really showed.
        val selected = fragments.entries.first { it.value === fragment }.key
        val transaction = supportFragmentManager.beginTransaction()
        for ((key, tabFragment) in fragments) {
            if (key == selected) {
                // Fragments are added lazily on first selection and tagged with their type.
                // onCreate looks for that tag after the screen is recreated.
                if (tabFragment.isAdded) transaction.show(tabFragment) else transaction.add(R.id.fl_main_content, tabFragment, key)
            } else if (tabFragment.isAdded) {
                transaction.hide(tabFragment)
            }
        }
        // Committing now keeps isAdded current for the next call. Allowing state loss lets an
        // event or a new intent switch tabs even after state was saved.
        transaction.commitNowAllowingStateLoss()
        for ((key, tabView) in tabViews) {
            // Only the label colour marks which tab is selected.
            tabView.setTextColor(ContextCompat.getColor(this, if (key == selected) R.color.C_1E96E5 else R.color.C_666666))
        }
        currentTab = selected
    }

    companion object {
        const val MAIN_TAB_NEWS = "MAIN_TAB_NEWS"
        const val MAIN_TAB_LIVE = "MAIN_TAB_LIVE"
        const val MAIN_TAB_COURSE = "MAIN_TAB_COURSE"
        const val MAIN_TAB_NCME = "MAIN_TAB_NCME"
        const val MAIN_TAB_MINE = "MAIN_TAB_MINE"
    }
}
