package com.brivonex.live

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivonex.live.ui.collection.LiveCollectionFragment
import com.brivonex.live.ui.search.SearchLiveFragment
import com.brivonex.live_export.data.LiveListItemData
import com.brivonex.news_export.event.SearchTabEvent
import com.brivonex.testing.tap
import com.brivonex.testing.waitUntil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The lives a user collected, and the live results of a search. */
@RunWith(RobolectricTestRunner::class)
class LiveFindTest {
    private val server = liveServer()

    @After
    fun stop() = server.stop()

    @Suppress("UNCHECKED_CAST")
    private fun rows(list: RecyclerView) = (list.adapter as BaseQuickAdapter<LiveListItemData, *>).data

    @Test
    fun collectedLivesListAndOpenTheDetail() {
        login(server)
        val collection = host(LiveCollectionFragment())
        val list = collection.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { rows(list).isNotEmpty() }
        assertEquals(listOf("R1001"), rows(list).map { it.roomId })
        assertTrue(texts(row(list, 0)).containsAll(listOf("心衰诊治病例讨论", "陈主任", "已结束")))

        tap(row(list, 0))
        assertEquals(1, startedScreen()!!.getBundleExtra("router_bundle")!!.getInt("live_id"))
    }

    @Test
    fun searchTakesTheKeywordFromItsArgumentAndTheEventAndTracksTheClick() {
        val search = SearchLiveFragment().apply { arguments = Bundle().apply { putString("search_keyword", "卒中") } }
        host(search)
        val list = search.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { rows(list).isNotEmpty() }
        assertEquals(listOf("R1002"), rows(list).map { it.roomId })

        EventBus.getDefault().post(SearchTabEvent(null, "郑主任"))
        waitUntil { rows(list).map { it.roomId } == listOf("R1003") }

        tap(row(list, 0))
        val event = SensorsDataAPI.sharedInstance().events.last { it.name == "ncme_search_3" }
        assertEquals("郑主任", event.properties.getString("search_content"))
        assertEquals("R1003", event.properties.getString("search_content_id"))
        assertEquals(1, event.properties.getInt("search_sort"))
        assertEquals(3, startedScreen()!!.getBundleExtra("router_bundle")!!.getInt("live_id"))

        EventBus.getDefault().post(SearchTabEvent(null, "没有这个直播"))
        waitUntil { rows(list).isEmpty() && stateLayout(search).visibility == View.VISIBLE }
        assertTrue(texts(stateLayout(search)).contains("抱歉，没有找到相关直播"))
    }
}
