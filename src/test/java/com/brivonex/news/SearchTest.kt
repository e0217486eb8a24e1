/*
 * Drives SearchActivity through its search field against Server. A blank keyword is refused with a
 * toast. A real keyword shows the result pager, whose first page is the news tab, loads matching
 * titles and records an analytics event. Keywords are kept newest first as a comma-joined string
 * in KeyValueStore. search always sets the text, fires the IME search action and idles briefly;
 * history reads the stored string back as a list.
 */
package com.brivonex.news

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brivonex.database.keyvalue.KeyValueStore
import com.brivonex.news.data.NewsData
import com.brivonex.news.ui.search.SearchActivity
import com.brivonex.news.ui.search.SearchNewsFragment
import com.brivonex.testing.Server
import com.brivonex.testing.tap
import com.brivonex.testing.waitUntil
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private fun search(activity: SearchActivity, keyword: String) {
        activity.findViewById<EditText>(R.id.et_search).apply {
            setText(keyword)
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        // Idling lets work posted by the editor action run before the caller asserts.
        idleFor(100)
    }

    /**
     * Splitting an empty string gives one empty element, which the filter drops, so no history
     * yields an empty list.
     */
    private fun history() = KeyValueStore.getString("search_history", "").split(",").filter { it.isNotEmpty() }

    @Test
    fun searchHandsTheKeywordToTheNewsTabAndKeepsHistory() {
        Server.start()
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search(activity, "  ")
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), history())

        search(activity, "高血压")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_search_result).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cl_history_search).visibility)
        // News results come first.
        assertTrue((activity.findViewById<ViewPager>(R.id.view_pager).adapter as FragmentPagerAdapter).getItem(0) is SearchNewsFragment)
        val news = activity.supportFragmentManager.fragments.filterIsInstance<SearchNewsFragment>().single()
        // A lambda, so each call during polling reads the adapter's current data.
        val titles = { news.listAdapter.data.map { (it as NewsData).title } }
        waitUntil { titles().size == 2 }
        assertEquals(listOf("2024高血压诊疗指南解读", "高血压防治新进展"), titles())
        val event = SensorsDataAPI.sharedInstance().events.last { it.name == "ncme_search_2" }
        assertEquals("高血压", event.properties.getString("search_content"))
        assertEquals("自定义", event.properties.getString("search_source"))

        // A shown tab gets the next keyword through the event.
        search(activity, "哮喘")
        waitUntil { titles() == listOf("儿童哮喘的长期管理") }

        // Emptying the field shows the history, newest first; at most 8 are kept.
        for (i in 1..8) search(activity, "k$i")
        // Ten keywords have now been searched (two earlier ones and k1 to k8); only the newest
        // eight remain, so both earlier keywords are gone.
        assertEquals(listOf("k8", "k7", "k6", "k5", "k4", "k3", "k2", "k1"), history())
        activity.findViewById<EditText>(R.id.et_search).setText("")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cl_history_search).visibility)
        val chips = activity.findViewById<RecyclerView>(R.id.rv_history)
        assertEquals(8, chips.adapter!!.itemCount)

        // A tapped keyword is searched again and moves to the front.
        waitUntil { chips.findViewHolderForAdapterPosition(3) != null }
        tap(chips.findViewHolderForAdapterPosition(3)!!.itemView)
        assertEquals("k5", activity.findViewById<EditText>(R.id.et_search).text.toString())
        assertEquals("历史记录", SensorsDataAPI.sharedInstance().events.last().properties.getString("search_source"))
        // Position 3 in newest-first order is k5; the tap moves it to the front and the rest keep
        // their order.
        assertEquals(listOf("k5", "k8", "k7", "k6", "k4", "k3", "k2", "k1"), history())

        activity.findViewById<EditText>(R.id.et_search).setText("")
        // With the field empty, the clear button wipes the stored history and hides the history
        // panel.
        tap(activity.findViewById(R.id.iv_clear))
        assertEquals(emptyList<String>(), history())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cl_history_search).visibility)
    }
}
