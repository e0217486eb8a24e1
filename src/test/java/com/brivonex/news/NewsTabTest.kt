/*
 * Drives the news tab of the main screen and its article lists against the shared stub server. The
 * subject tabs must follow the user's subscriptions, and the entry row, message badge and banner
 * must show. Taps must lead to search, messages, web pages and article details with their
 * analytics events. The lists must page, refresh, show an empty view and recover from a server
 * outage. Screens started by a tap are not run; the test reads the intent recorded on the
 * application and checks its target and extras.
 */
package com.brivonex.news

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brivonex.basenet.ApiConfig
import com.brivonex.commres.channel.ChannelView
import com.brivonex.database.keyvalue.DatabaseKeys
import com.brivonex.database.keyvalue.KeyValueStore
import com.brivonex.main.ui.MainActivity
import com.brivonex.message.ui.MessageActivity
import com.brivonex.news.ui.NewsFragment
import com.brivonex.news.ui.detail.ArticleDetailsActivity
import com.brivonex.news.ui.newslist.NewsListFragment
import com.brivonex.news.ui.search.SearchActivity
import com.brivonex.news.ui.subject.ChooseSubscribeActivity
import com.brivonex.testing.Server
import com.brivonex.testing.routerOnThisApp
import com.brivonex.testing.tap
import com.brivonex.testing.waitUntil
import com.brivonex.web.ui.CommWebViewActivity
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class NewsTabTest {

    /**
     * Removes and returns the next intent the application recorded as started, so the reads must
     * follow the order of the taps.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun newsTabShowsEntriesBannerAndSubjectTabsAndLeadsOn() {
        Server.start()
        routerOnThisApp()
        val user = Server.login("13900000101")
        // Subscribing to tag ids 3 and 4 makes the pager show its fixed first tab plus those two
        // subjects. The message count is preset in the key-value store so the badge shows 3.
        Server.post("user/operateUserTagSubscription", """{"ids":[3,4]}""", user.token)
        KeyValueStore.put(DatabaseKeys.MESSAGE_COUNT, 3)

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val news = main.supportFragmentManager.findFragmentByTag(MainActivity.MAIN_TAB_NEWS) as NewsFragment
        val view = news.requireView()
        val pager = view.findViewById<ViewPager>(R.id.view_pager)
        // Subscriptions load asynchronously, so the test waits for 3 pages before checking that
        // the pager's data and the tab layout's texts agree.
        waitUntil { pager.adapter!!.count == 3 }
        assertEquals(listOf("推荐", "儿科", "肿瘤"), (0 until 3).map { pager.adapter!!.let { a -> (a as com.brivonex.news.ui.newslist.SubjectPagerAdapter).getItemData(it)!!.name } })
        assertEquals(listOf("推荐", "儿科", "肿瘤"), view.findViewById<View>(R.id.tab_layout).all(TextView::class.java).map { it.text.toString() })
        assertEquals(4, view.findViewById<RecyclerView>(R.id.recycler_view_entry).adapter!!.itemCount)
        assertEquals("3", view.findViewById<TextView>(R.id.tv_message_count).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<TextView>(R.id.tv_message_count).visibility)

        // The first tab is the list of all subjects.
        val list = news.childFragmentManager.fragments.filterIsInstance<NewsListFragment>().first()
        val rv = list.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { (rv.adapter?.itemCount ?: 0) == 10 }

        // Each tap only records its intent, so the two intents are read back in tap order.
        tap(view.findViewById(R.id.tv_search))
        assertEquals(SearchActivity::class.java.name, nextStarted().component!!.className)
        tap(view.findViewById(R.id.cl_message))
        assertEquals(MessageActivity::class.java.name, nextStarted().component!!.className)

        val banner = view.findViewById<View>(R.id.banner)
        assertEquals(View.VISIBLE, banner.visibility)
        // The exposure event for banner b1 is recorded once the banner shows.
        val exposure = SensorsDataAPI.sharedInstance().events.last { it.name == "ncme_advertising_exposure" }
        assertEquals("b1", exposure.properties.getString("advertising_id"))
        assertEquals("资讯页banner", exposure.properties.getString("advertising_position"))
        waitUntil { banner.all(ImageView::class.java).isNotEmpty() }
        // The first image view may belong to either banner, so the expected URL ending is looked
        // up by the title the intent carries.
        tap(banner.all(ImageView::class.java).first())
        val web = nextStarted()
        assertEquals(CommWebViewActivity::class.java.name, web.component!!.className)
        val bundle = web.getBundleExtra("router_bundle")!!
        val banners = mapOf("高血压防治新进展" to "h5/article/a1002", "本周直播预告" to "native://main/live")
        assertTrue(bundle.getString("h5_url")!!.endsWith(banners.getValue(bundle.getString("h5_title")!!)))
        assertEquals("ncme_advertising_click", SensorsDataAPI.sharedInstance().events.last().name)

        // The subject choice: one more subject saved there is a tab on return.
        tap(view.findViewById(R.id.iv_more))
        // The main screen is paused and stopped as a real switch would do, and the choice screen
        // is built from the recorded intent. Tapping the fourth channel, at index 3, adds it, and
        // the title bar's right view saves. Restarting the main screen must then bring in a fourth
        // tab at index 3.
        controller.pause().stop()
        val choose = Robolectric.buildActivity(ChooseSubscribeActivity::class.java, nextStarted()).setup().get()
        val channels = choose.findViewById<ChannelView>(R.id.channelView)
        waitUntil { channels.childCount == 4 }
        tap((channels.getChildAt(3) as ViewGroup).getChildAt(0))
        tap(choose.rootDelegate.titleBar.rightView)
        waitUntil { choose.isFinishing }
        controller.restart().resume()
        waitUntil { pager.adapter!!.count == 4 }
        assertEquals("心血管", (pager.adapter as com.brivonex.news.ui.newslist.SubjectPagerAdapter).getItemData(3)!!.name)
    }

    @Test
    fun newsListPagesRefreshesShowsEmptyAndRetriesAfterAnError() {
        Server.start()
        val list = host(NewsListFragment.newInstance(0, "推荐"))
        val refresh = list.requireView().all(SmartRefreshLayout::class.java).first()
        val adapter = adapterOf(list)
        // The first page holds ten articles, and loading more adds one, for 11. Refreshing goes
        // back to the first page of ten.
        waitUntil { adapter.data.size == 10 }
        list.onLoadMore(refresh)
        waitUntil { adapter.data.size == 11 }
        list.onRefresh(refresh)
        waitUntil { adapter.data.size == 10 }
        val event = SensorsDataAPI.sharedInstance().events.last { it.name == "ncme_news_refresh" }
        // The refresh event names its position using the list's title.
        assertEquals("资讯页信息流-推荐", event.properties.getString("refresh_position"))

        // A subject without articles shows the empty view.
        val empty = adapterOf(host(NewsListFragment.newInstance(99, "空")))
        waitUntil { empty.emptyLayout?.findViewById<TextView>(R.id.tv_tip) != null }
        assertEquals("暂无数据", empty.emptyLayout!!.findViewById<TextView>(R.id.tv_tip).text.toString())
        assertEquals(1, empty.itemCount)

        // With the server gone the error view offers a retry, which loads once it is back.
        val gone = StubServer.start(0)
        val port = java.net.URI(gone.baseUrl()).port
        gone.stop()
        ApiConfig.baseUrl = gone.baseUrl()
        try {
            val failing = adapterOf(host(NewsListFragment.newInstance(0, "推荐")))
            waitUntil { failing.emptyLayout?.findViewById<View>(R.id.tv_net_retry) != null }
            // A server started again on the same port makes that URL answer, so the retry loads
            // ten articles. The finally blocks stop it and start the shared server again for the
            // tests that follow.
            val back = StubServer.start(port)
            try {
                tap(failing.emptyLayout!!.findViewById(R.id.tv_net_retry))
                waitUntil { failing.data.size == 10 }
            } finally {
                back.stop()
            }
        } finally {
            Server.start()
        }
    }

    @Test
    fun tappingAnArticleTracksItAndOpensIt() {
        Server.start()
        routerOnThisApp()
        val list = host(NewsListFragment.newInstance(0, "推荐"))
        val rv = list.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Row 0's holder must also exist, because the row has to be laid out before it can be
        // tapped.
        waitUntil { rv.adapter!!.itemCount == 10 && rv.findViewHolderForAdapterPosition(0) != null }
        tap(rv.findViewHolderForAdapterPosition(0)!!.itemView)

        // The click event is recorded as the row is tapped. It carries the first article a1001,
        // its channels joined by a comma, the list's title as the flow source, and a sort position
        // counted from 1, so row 0 gives 1.
        val event = SensorsDataAPI.sharedInstance().events.last()
        assertEquals("ncme_article_click", event.name)
        assertEquals("a1001", event.properties.getString("article_id"))
        assertEquals("推荐,心血管", event.properties.getString("article_channel"))
        assertEquals("推荐", event.properties.getString("article_flow_source"))
        assertEquals(1, event.properties.getInt("article_sort"))
        val detail = nextStarted()
        assertEquals(ArticleDetailsActivity::class.java.name, detail.component!!.className)
        assertEquals("a1001", detail.getBundleExtra("router_bundle")!!.getString("article_id"))
    }

    private fun adapterOf(list: NewsListFragment) =
        list.requireView().findViewById<SwipeRecyclerView>(R.id.recycler_view).originAdapter as BaseQuickAdapter<*, *>
}
