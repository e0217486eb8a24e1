/*
 * Robolectric tests that drive the live tab of the main screen against a StubServer. The first
 * test checks what the banner holds and where a tap on it leads, then checks that EventBus events
 * switch the tab pager and that pull to refresh reloads both the banner and the forecast list
 * after rooms are added to the server's state. The second test points ApiConfig at a free port
 * with nothing listening, so the first load fails. It then starts the server on that same port and
 * retries. Each test stops its server in a finally block.
 */
package com.brivonex.live

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brivonex.basenet.ApiConfig
import com.brivonex.live.data.LiveBannerData
import com.brivonex.live.ui.LiveFragment
import com.brivonex.live.ui.livelist.fragment.ForecastFragment
import com.brivonex.live_export.constant.CheckLiveTabEvent
import com.brivonex.live_export.data.LiveListItemData
import com.brivonex.testing.tap
import com.brivonex.testing.waitUntil
import com.brivonex.web.ui.CommWebViewActivity
import com.chad.library.adapter.base.BaseBinderAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class LiveTabTest {

    /**
     * requireView throws if the fragment's view has not been created yet.
     */
    private fun LiveFragment.banner(): Banner<*, *> = requireView().findViewById(R.id.banner)

    /**
     * Reads data only for indices below realCount, so no looping pages are included; the cast
     * throws if a page holds anything but LiveBannerData.
     */
    private fun Banner<*, *>.items(): List<LiveBannerData> =
        (0 until adapter.realCount).map { adapter.getData(it) as LiveBannerData }

    @Test
    fun bannerOpensAdsTabsSwitchAndRefreshReloadsBannerAndTab() {
        // Started before the tab is built, so the fragment's first requests already reach this
        // server.
        val server = liveServer()
        try {
            val live = liveTab()
            val banner = live.banner()
            // The banner loads asynchronously and only becomes visible once its data has arrived.
            waitUntil { banner.visibility == View.VISIBLE }
            // Each banner item carries either a live room or a banner ad: the room comes first,
            // then the two ads.
            assertEquals(listOf("R1003", null, null), banner.items().map { it.live?.roomId })
            assertEquals(listOf(null, "lb1", "lb2"), banner.items().map { it.banner?.id })

            // Page 2 is the ad "lb2"; the app's response is read as the next started intent rather
            // than as a running screen.
            tap(bannerPage(banner, 2))
            val web = startedScreen()!!
            assertEquals(CommWebViewActivity::class.java.name, web.component!!.className)
            assertEquals(server.baseUrl() + "h5/article/a1009", web.getBundleExtra("router_bundle")!!.getString("h5_url"))

            val pager = live.requireView().findViewById<ViewPager>(R.id.view_pager)
            assertEquals(0, pager.currentItem)
            // The asserts come straight after each post, so the subscriber moves the pager before
            // post returns.
            EventBus.getDefault().post(CheckLiveTabEvent("LIVE_TAB_REVIEW"))
            assertEquals(1, pager.currentItem)
            EventBus.getDefault().post(CheckLiveTabEvent("LIVE_TAB_FORECAST"))
            assertEquals(0, pager.currentItem)

            // A room that has just started and one to come: pull to refresh shows both, the list from its first page.
            val forecast = live.childFragmentManager.fragments.first { it is ForecastFragment }
            // The wait below lets the forecast list finish its first load, so the later change is
            // seen as a refresh.
            val adapter = forecast.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as BaseBinderAdapter
            waitUntil { adapter.data.isNotEmpty() }
            // The server thread reads liveRooms too, so the rooms are added under the same lock.
            synchronized(server.state()) {
                val now = System.currentTimeMillis()
                // Room 7 began a minute ago and lasts an hour, so it is live now; room 8 starts an
                // hour from now.
                server.state().liveRooms.add(room(7, now - 60_000))
                server.state().liveRooms.add(room(8, now + 3_600_000))
            }
            live.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
            // Each poll runs 100 ms of the main looper, so the refresh animation and delayed posts
            // can finish; the banner grows from 3 to 4 items.
            waitUntil { passTime(100); banner.items().size == 4 && adapter.data.any { it is LiveListItemData && it.id == 8 } }
            // The new live room comes right after R1003 and before the ads.
            assertEquals("R7", banner.items()[1].live?.roomId)
            // The list starting at room 8 shows it was reloaded from its first page rather than
            // appended to.
            assertEquals(listOf(8, 4, 5), adapter.data.filterIsInstance<LiveListItemData>().map { it.id })
        } finally {
            server.stop()
        }
    }

    @Test
    fun failedBannerShowsErrorAndRetryReloads() {
        // Binding port 0 picks a free port, and use closes it again, so the app's first requests
        // find nothing listening and fail.
        val port = ServerSocket(0).use { it.localPort }
        ApiConfig.baseUrl = "http://127.0.0.1:$port/"
        val live = liveTab()
        val state = stateLayout(live)
        waitUntil { state.visibility == View.VISIBLE }
        // While the error state is shown, the banner stays hidden.
        assertEquals(View.GONE, live.banner().visibility)

        // Starts on the same port, so the baseUrl set above stays valid for the retry.
        val server = StubServer.start(port)
        try {
            tap(state.findViewById(com.brivonex.commlib.R.id.tv_net_retry))
            waitUntil { live.banner().visibility == View.VISIBLE }
            assertEquals(View.GONE, state.visibility)
            // The retried load gives the same three banner items as the first test.
            assertEquals(3, live.banner().adapter.realCount)
        } finally {
            server.stop()
        }
    }
}
