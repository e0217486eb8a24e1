/*
 * Calls the web screen's JavaScript bridge directly, as a page would, and checks each method's
 * effect. The methods start screens, post tab events, hand out login data, change the title bar
 * and finish the screen. open builds CommWebViewActivity on the StubServer's h5/service page. call
 * finds the object registered as _dsbridge on the DWebView, invokes its call method by reflection
 * with a JSON argument and parses the JSON reply. Effects that leave the screen are read from the
 * application's queue of started activities or from an EventBus subscriber.
 */
package com.brivonex.web

import android.os.Bundle
import android.view.View
import com.brivonex.app_export.event.CheckMainTabEvent
import com.brivonex.course.ui.CourseFragment
import com.brivonex.main.ui.MainActivity
import com.brivonex.testing.Server
import com.brivonex.testing.routerOnThisApp
import com.brivonex.testing.waitUntil
import com.brivonex.web.ui.CommWebViewActivity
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
import org.robolectric.shadows.ShadowLooper
import wendu.dsbridge.DWebView
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/** The page's calls through the bridge of the web screen. */
@RunWith(RobolectricTestRunner::class)
class CommBindingJsTest {

    /**
     * Registered only around the call that posts, so it records just the tabs that this call
     * selected.
     */
    class TabEvents {
        val tabs = mutableListOf<String>()

        @Subscribe
        fun onTab(event: CheckMainTabEvent) {
            tabs += event.tab
        }
    }

    /**
     * The field initialiser starts the server, so ApiConfig points at it before any screen opens.
     */
    private val url = Server.start().baseUrl() + "h5/service"

    private fun open(): CommWebViewActivity {
        // Reset before building, so screens started by routes appear in this test's application.
        routerOnThisApp()
        val bundle = Bundle().apply { putString("h5_url", url) }
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), CommWebViewActivity::class.java)
            .putExtra("router_bundle", bundle)
        return Robolectric.buildActivity(CommWebViewActivity::class.java, intent).setup().get()
    }

    /** What the page does: _dsbridge.call(method, '{"data": data}'), answered with {code, data}. */
    private fun call(activity: CommWebViewActivity, method: String, data: String = "null"): JSONObject {
        val bridge = shadowOf(activity.findViewById<DWebView>(R.id.web_view)).getJavascriptInterface("_dsbridge")
        // The bridge's call method is reached through reflection on its runtime class.
        val call = bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }
        // The argument wraps data as {"data": ...}, so the default "null" sends {"data":null}.
        return JSONObject(call.invoke(bridge, method, "{\"data\":$data}") as String)
    }

    private fun nextWebUrl(): String? {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Each link must open another CommWebViewActivity, and its URL is read from h5_url in
        // router_bundle.
        assertEquals(CommWebViewActivity::class.java.name, intent.component!!.className)
        return intent.getBundleExtra("router_bundle")!!.getString("h5_url")
    }

    @Test
    fun linksOpenTheWebScreenAndHomeSelectsTheNewsTab() {
        val activity = open()
        call(activity, "gotoUrl", "{\"url\":\"https://example.org/a\"}")
        assertEquals("https://example.org/a", nextWebUrl())
        // openSystemBrowser also lands on the in-app web screen, with the URL passed through
        // unchanged.
        call(activity, "openSystemBrowser", "{\"url\":\"https://example.org/b\"}")
        assertEquals("https://example.org/b", nextWebUrl())

        val events = TabEvents()
        EventBus.getDefault().register(events)
        call(activity, "gotoHome")
        EventBus.getDefault().unregister(events)
        assertEquals(listOf("MAIN_TAB_NEWS"), events.tabs)
        // checkInApp answers true in its data field.
        assertEquals(true, call(activity, "checkInApp").getBoolean("data"))
    }

    @Test
    fun loginInfoTitleAndClose() {
        // Logging in first stores a token, which transmitLoginInfo returns as a JSON string inside
        // data.
        val login = Server.login()
        val activity = open()
        val info = JSONObject(call(activity, "transmitLoginInfo").getString("data"))
        assertEquals(login.token, info.getString("token"))
        assertEquals(login.expire, info.getLong("expire"))

        val titleBar = activity.rootDelegate.titleBar
        // hidden true hides the bar, and a later call carrying only hidden false shows it again.
        call(activity, "setTitle", "{\"title\":\"From page\",\"hidden\":true}")
        assertEquals("From page", titleBar.title)
        assertEquals(View.GONE, titleBar.visibility)
        call(activity, "setTitle", "{\"hidden\":false}")
        assertEquals(View.VISIBLE, titleBar.visibility)

        call(activity, "closeCurrentPage")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun courseTabTakesItsTitleFromThePage() {
        // The course tab is reached through MainActivity, selected by posting a CheckMainTabEvent
        // for that tab.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        EventBus.getDefault().post(CheckMainTabEvent(MainActivity.MAIN_TAB_COURSE))
        val course = main.supportFragmentManager.findFragmentByTag(MainActivity.MAIN_TAB_COURSE) as CourseFragment
        val bridge = shadowOf(course.requireView().findViewById<DWebView>(R.id.web_view)).getJavascriptInterface("_dsbridge")
        val call = bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS) // the page loads, the tab is laid out
        // The page's calls come on the web view's own thread
        FutureTask { call.invoke(bridge, "setTitle", "{\"data\":{\"title\":\"课程中心\"}}") }.also { Thread(it).start() }.get()
        waitUntil { course.rootDelegate.titleBar.title == "课程中心" }
    }
}
