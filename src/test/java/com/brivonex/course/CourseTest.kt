/*
 * Checks the course screens end to end against the test server: the course tab's web page and its
 * bridge calls, keyword search, the favourites list, and the share data request. host shows a
 * fragment fetched from the router in a bare activity. tapRow taps a list row and returns the
 * router bundle of the web screen it started. Each list check waits, because data arrives
 * asynchronously.
 */
package com.brivonex.course

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.app_export.event.CheckMainTabEvent
import com.brivonex.basenet.data.Response
import com.brivonex.commlib.base.activity.BaseListFragment
import com.brivonex.course.net.CourseViewModel
import com.brivonex.course.ui.CourseFragment
import com.brivonex.course.ui.collection.CourseCollectionFragment
import com.brivonex.course.ui.search.SearchCourseFragment
import com.brivonex.course_export.event.CourseShareEvent
import com.brivonex.main.ui.MainActivity
import com.brivonex.news_export.event.SearchTabEvent
import com.brivonex.testing.Server
import com.brivonex.testing.routerOnThisApp
import com.brivonex.testing.tap
import com.brivonex.testing.waitUntil
import com.brivonex.web.ui.CommWebViewActivity
import com.brivonex.wechat_export.data.ShareDialogData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wendu.dsbridge.DWebView

@RunWith(RobolectricTestRunner::class)
class CourseTest {

    /** The fragment at [path], from the router as the app gets it, shown in an activity. */
    private fun host(path: String, args: Bundle? = null): Fragment {
        // A bare AppCompatActivity, so the fragment under test is the only content.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ARouter.getInstance().build(path).navigation() as Fragment
        // Arguments must be set before the transaction adds the fragment; commitNow runs it at
        // once, so the view exists on return.
        fragment.arguments = args
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Maps each item of the list's adapter data through title, in adapter order.
     */
    private fun <T> titles(fragment: BaseListFragment<T>, title: (T) -> String?) = fragment.listAdapter.data.map(title)

    /** Taps row [position] of the list as a person would, and returns the web page it opened. */
    private fun tapRow(list: RecyclerView, position: Int): Bundle {
        // Rows are laid out after the data arrives, so the holder can be null at first.
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Each row must open the common web screen, whose router bundle carries the page's URL and
        // title.
        assertEquals(CommWebViewActivity::class.java.name, intent.component!!.className)
        return intent.getBundleExtra("router_bundle")!!
    }

    @Test
    fun courseTabLoadsTheCoursePage() {
        val server = Server.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tab is switched by posting the event rather than tapping the tab bar.
        EventBus.getDefault().post(CheckMainTabEvent(MainActivity.MAIN_TAB_COURSE))
        assertEquals(MainActivity.MAIN_TAB_COURSE, main.currentTab)
        val fragment = main.supportFragmentManager.findFragmentByTag(MainActivity.MAIN_TAB_COURSE) as CourseFragment
        val webView = fragment.requireView().findViewById<DWebView>(R.id.web_view)
        // The course tab's page is the server's h5/course.
        assertEquals(server.baseUrl() + "h5/course", shadowOf(webView).lastLoadedUrl)

        // The page reaches the app through its bridge: _dsbridge.call(method, '{"data": data}')
        val bridge = shadowOf(webView).getJavascriptInterface("_dsbridge")
        // The bridge method is reached by reflection; isAccessible lets the test call it even when
        // it is not public.
        val call = bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }
        // Wraps data as the page would, e.g. gotoUrl receives {"data":{"url":...}}, and parses the
        // JSON string the call returns.
        fun page(method: String, data: String) = JSONObject(call.invoke(bridge, method, "{\"data\":$data}") as String)
        routerOnThisApp()
        // A code of 0 is the bridge's success answer, and the page's URL must reach the web screen
        // as h5_url.
        assertEquals(0, page("gotoUrl", "{\"url\":\"${server.baseUrl()}h5/course/1\"}").getInt("code"))
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(server.baseUrl() + "h5/course/1", opened.getBundleExtra("router_bundle")!!.getString("h5_url"))
        val login = Server.login("13800000803")
        // transmitLoginInfo answers with data as a JSON string, parsed again here to read the
        // token of the login just made.
        assertEquals(login.token, JSONObject(page("transmitLoginInfo", "null").getString("data")).getString("token"))
        val shares = mutableListOf<CourseShareEvent>()
        // Collects each share event the bridge posts; it is unregistered right after the call, so
        // later posts are not counted.
        val subscriber = object { @Subscribe fun on(event: CourseShareEvent) { shares += event } }
        EventBus.getDefault().register(subscriber)
        page("shareCourse", "{\"coursesId\":1,\"coursesType\":1,\"curriculumTitle\":\"心电图入门十讲\"}")
        EventBus.getDefault().unregister(subscriber)
        // Exactly one event, with the page's id, type and title, and null as its last field
        // because the page sent nothing more.
        assertEquals(listOf(CourseShareEvent(1, 1, "心电图入门十讲", null)), shares)
    }

    @Test
    fun searchShowsCoursesForTheKeywordAndOpensTheTappedOne() {
        val server = Server.start()
        routerOnThisApp()
        @Suppress("UNCHECKED_CAST")
        val fragment = host("/course/SearchCourseFragment", Bundle().apply { putString("search_keyword", "心电图") })
            as SearchCourseFragment
        // The first search runs as the fragment starts, with the keyword from its arguments.
        waitUntil { fragment.listAdapter.data.isNotEmpty() }
        assertEquals(listOf("心电图入门十讲"), titles(fragment) { it.title })

        // A new keyword from the search screen replaces the list; a lecturer's name finds too
        EventBus.getDefault().post(SearchTabEvent(null, "吴护士长"))
        // Waits for the list to match exactly, so the earlier result must be gone, not appended
        // to.
        waitUntil { titles(fragment) { it.title } == listOf("护理文书书写规范") }

        val page = tapRow(fragment.recyclerView!!, 0)
        // Row 0 is the only match, course 2, whose page and title go to the web screen.
        assertEquals(server.baseUrl() + "h5/course/2", page.getString("h5_url"))
        assertEquals("护理文书书写规范", page.getString("h5_title"))

        // Nothing matches: the empty view with its tip
        EventBus.getDefault().post(SearchTabEvent(null, "没有这门课"))
        waitUntil { fragment.listAdapter.data.isEmpty() }
        // The empty state is shown through the common state layout.
        assertTrue(fragment.requireView().findViewById<View>(com.brivonex.commlib.R.id.state_layout).isShown)
    }

    @Test
    fun collectionListsTheUsersCoursesAndAsksForLoginFirst() {
        val server = Server.start()
        routerOnThisApp()
        // Without a login the server refuses: the error view, whose retry asks again
        val refused = host("/course/CourseCollectionFragment") as CourseCollectionFragment
        fun retry() = refused.requireView().findViewById<View>(com.brivonex.commlib.R.id.tv_net_retry)
        waitUntil { retry()?.isShown == true }

        val login = Server.login("13800000801")
        for (id in listOf(1, 3)) {
            // Marks courses 1 and 3 as favourites directly on the server, under the user just
            // logged in.
            Server.post("user/operateUserFavorite", "{\"contentId\":\"$id\",\"type\":\"3\",\"isFavorites\":true}", login.token)
        }
        // The retry reloads the list, now under the login, so both favourites come back.
        tap(retry())
        waitUntil { refused.listAdapter.data.size == 2 }
        // The order is as the server lists it, so row 1 below is course 1.
        assertEquals(listOf("儿科合理用药", "心电图入门十讲"), titles(refused) { it.title })

        val page = tapRow(refused.recyclerView!!, 1)
        assertEquals(server.baseUrl() + "h5/course/1", page.getString("h5_url"))
    }

    @Test
    fun shareDataComesFromTheCourseShareConfig() {
        val server = Server.start()
        val viewModel = CourseViewModel()
        var answer: Response<ArrayList<ShareDialogData>>? = null
        // observeForever needs no lifecycle owner, so the live value reaches answer with no screen
        // running.
        viewModel.getShareData(1, 1).observeForever(Observer { answer = it })
        waitUntil { answer != null }
        assertEquals(200, answer!!.status)
        // The entries keep the server's order: the four platforms ShareDialogFragment labels.
        assertEquals(listOf("weChat", "weChatCircle", "weibo", "downPage"), answer!!.data!!.map { it.sharePlatform })
        // Every entry carries one link, the course's h5/share page, and the course title.
        assertTrue(answer!!.data!!.all { it.shareLink == server.baseUrl() + "h5/share/course/1" && it.title == "心电图入门十讲" })

        // The course's type must match its id
        answer = null
        viewModel.getShareData(1, 2).observeForever(Observer { answer = it })
        waitUntil { answer != null }
        // Course 1 with type 2 is answered with status 404, not with an empty list.
        assertEquals(404, answer!!.status)
    }
}
