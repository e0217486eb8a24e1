package com.brivonex.live

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.brivonex.basenet.ApiConfig
import com.brivonex.live.data.LiveBannerData
import com.brivonex.live.ui.LiveFragment
import com.brivonex.live.ui.livelist.fragment.ForecastFragment
import com.brivonex.live_export.constant.CheckLiveTabEvent
import com.brivonex.live_export.data.LiveListItemData
import com.brivonex.main.ui.MainActivity
import com.brivonex.testing.waitUntil
import com.chad.library.adapter.base.BaseBinderAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.youth.banner.Banner
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class LiveTabTest {

    private fun openLiveTab(): LiveFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("router_bundle", Bundle().apply { putString("main_activity_tab_type", MainActivity.MAIN_TAB_LIVE) })
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        return main.supportFragmentManager.findFragmentByTag(MainActivity.MAIN_TAB_LIVE) as LiveFragment
    }

    private fun LiveFragment.banner(): Banner<*, *> = requireView().findViewById(R.id.banner)

    private fun Banner<*, *>.items(): List<LiveBannerData> =
        (0 until adapter.realCount).map { adapter.getData(it) as LiveBannerData }

    /** Taps banner page [index], the way a person would once it is on screen. */
    private fun Banner<*, *>.tap(index: Int) {
        setCurrentItem(index + 1, false)
        val pages = (getChildAt(0) as ViewPager2).getChildAt(0) as RecyclerView
        waitUntil { pages.findViewHolderForAdapterPosition(index + 1) != null }
        pages.findViewHolderForAdapterPosition(index + 1)!!.itemView.performClick()
    }

    @Test
    fun bannerOpensRoomsAndAdsTabsSwitchAndRefreshReloadsBannerAndTab() {
        val server = liveServer()
        try {
            val live = openLiveTab()
            val banner = live.banner()
            waitUntil { banner.visibility == View.VISIBLE }
            assertEquals(listOf("R1003", null, null), banner.items().map { it.live?.roomId })
            assertEquals(listOf(null, "lb1", "lb2"), banner.items().map { it.banner?.id })

            banner.tap(0)
            val detail = startedScreen()!!
            assertEquals(DetailScreen::class.java.name, detail.component!!.className)
            assertEquals(3, detail.getBundleExtra("router_bundle")!!.getInt("live_id"))
            assertEquals("R1003", detail.getBundleExtra("router_bundle")!!.getString("room_id"))
            val click = SensorsDataAPI.sharedInstance().events.last { it.name == "ncme_advertising_click" }
            assertEquals("R1003", click.properties.getString("advertising_id"))

            banner.tap(2)
            val web = startedScreen()!!
            assertEquals(WebScreen::class.java.name, web.component!!.className)
            assertEquals(server.baseUrl() + "h5/article/a1009", web.getBundleExtra("router_bundle")!!.getString("h5_url"))

            val pager = live.requireView().findViewById<ViewPager>(R.id.view_pager)
            assertEquals(0, pager.currentItem)
            EventBus.getDefault().post(CheckLiveTabEvent("LIVE_TAB_REVIEW"))
            assertEquals(1, pager.currentItem)
            EventBus.getDefault().post(CheckLiveTabEvent("LIVE_TAB_FORECAST"))
            assertEquals(0, pager.currentItem)

            // A room that has just started and one to come: pull to refresh shows both, the list from its first page.
            val forecast = live.childFragmentManager.fragments.first { it is ForecastFragment }
            val adapter = forecast.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as BaseBinderAdapter
            waitUntil { adapter.data.isNotEmpty() }
            synchronized(server.state()) {
                val now = System.currentTimeMillis()
                server.state().liveRooms.add(room(7, now - 60_000))
                server.state().liveRooms.add(room(8, now + 3_600_000))
            }
            live.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
            waitUntil { passTime(100); banner.items().size == 4 && adapter.data.any { it is LiveListItemData && it.id == 8 } }
            assertEquals("R7", banner.items()[1].live?.roomId)
            assertEquals(listOf(8, 4, 5), adapter.data.filterIsInstance<LiveListItemData>().map { it.id })
        } finally {
            server.stop()
        }
    }

    @Test
    fun failedBannerShowsErrorAndRetryReloads() {
        routeScreens()
        val port = ServerSocket(0).use { it.localPort }
        ApiConfig.baseUrl = "http://127.0.0.1:$port/"
        val live = openLiveTab()
        val state = stateLayout(live)
        waitUntil { state.visibility == View.VISIBLE }
        assertEquals(View.GONE, live.banner().visibility)

        val server = StubServer.start(port)
        try {
            state.findViewById<View>(com.brivonex.commlib.R.id.tv_net_retry).performClick()
            waitUntil { live.banner().visibility == View.VISIBLE }
            assertEquals(View.GONE, state.visibility)
            assertEquals(3, live.banner().adapter.realCount)
        } finally {
            server.stop()
        }
    }
}
