/*
 * Exercises CommWebViewActivity the ways users and pages reach it. It is opened through its
 * ARouter route and driven by the WebChromeClient callbacks the shadow WebView holds and by back
 * presses. The bridge's shareCourse call brings up a ShareDialogFragment tagged shareDialog. The
 * helpers list that dialog's entries and collect the analytics events for share clicks, so a test
 * can tap an entry and then check the toast, the clipboard, the next started screen and what was
 * tracked.
 */
package com.brivonex.web

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.course.ui.poster.PosterActivity
import com.brivonex.testing.Server
import com.brivonex.testing.routerOnThisApp
import com.brivonex.testing.tap
import com.brivonex.testing.waitUntil
import com.brivonex.utils.keyboard.ClipboardUtils
import com.brivonex.web.dialog.ShareDialogFragment
import com.brivonex.web.net.WebViewModel
import com.brivonex.web.ui.CommWebViewActivity
import com.brivonex.wechat_export.data.ShareDialogData
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import wendu.dsbridge.DWebView

@RunWith(RobolectricTestRunner::class)
class WebScreenTest {

    /** Opens the web screen the way callers do: its route with router_bundle h5_title / h5_url. */
    private fun open(url: String, title: String? = null): CommWebViewActivity {
        // Resets ARouter so the navigation below starts its activity on this test's Application.
        routerOnThisApp()
        val bundle = Bundle().apply {
            putString("h5_url", url)
            if (title != null) putString("h5_title", title)
        }
        // The route's navigation only queues an intent on the application. The test takes that
        // intent and builds the screen from it, so the screen gets exactly the extras the route
        // produced.
        ARouter.getInstance().build("/web/CommWebViewActivity").withBundle("router_bundle", bundle).navigation()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(CommWebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun loadsThePageWithTitleAndProgress() {
        val url = Server.start().baseUrl() + "h5/service"
        val activity = open(url, "Service")
        val webView = activity.findViewById<DWebView>(R.id.web_view)
        val titleBar = activity.rootDelegate.titleBar
        // The URL from the bundle is loaded as given, and h5_title shows in the title bar before
        // the page reports a title.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals("Service", titleBar.title)

        val chrome = shadowOf(webView).webChromeClient
        val progressBar = activity.findViewById<ProgressBar>(R.id.progress_bar)
        // Below 100 the progress bar shows the value, and at 100 it is hidden.
        chrome.onProgressChanged(webView, 40)
        assertEquals(40, progressBar.progress)
        assertEquals(View.VISIBLE, progressBar.visibility)
        chrome.onProgressChanged(webView, 100)
        assertEquals(View.GONE, progressBar.visibility)
        // A title reported by the page replaces the one from the bundle.
        chrome.onReceivedTitle(webView, "Page title")
        assertEquals("Page title", titleBar.title)
    }

    @Test
    fun backGoesBackInThePageFirstAndVideoGoesFullScreen() {
        val activity = open(Server.start().baseUrl() + "h5/service")
        val webView = activity.findViewById<DWebView>(R.id.web_view)
        // While the page can go back, both the system back press and the title bar's left button
        // go back in the page, two goBack calls in all, and the screen stays open.
        shadowOf(webView).setCanGoBack(true)
        activity.onBackPressed()
        tap(activity.rootDelegate.titleBar.leftView)
        assertEquals(2, shadowOf(webView).goBackInvocations)
        assertFalse(activity.isFinishing)

        val video = View(activity)
        val container = activity.findViewById<FrameLayout>(R.id.fl_container)
        // Showing a custom view, as a page's video does for full screen, turns the screen to
        // landscape, hides the WebView and puts the view into fl_container.
        shadowOf(webView).webChromeClient.onShowCustomView(video, WebChromeClient.CustomViewCallback { })
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        assertEquals(View.GONE, webView.visibility)
        assertEquals(video, container.getChildAt(0))
        // The full-screen window flag is checked after a landscape configuration is delivered to
        // the activity by hand.
        activity.onConfigurationChanged(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        // Hiding the custom view restores the WebView and empties the container.
        shadowOf(webView).webChromeClient.onHideCustomView()
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(0, container.childCount)

        // Once the page cannot go back, a back press finishes the screen.
        shadowOf(webView).setCanGoBack(false)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /** The share dialog's entries. */
    private fun shareEntries(activity: CommWebViewActivity): List<TextView> {
        // Idled first so the RecyclerView has laid out its rows. Only rows that are attached count
        // as children.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("shareDialog") as ShareDialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Each row is expected to be a bare TextView.
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    /** The page asks to share its course through the bridge, as its shareCourse call does. */
    private fun shareCourseFromThePage(activity: CommWebViewActivity) {
        val bridge = shadowOf(activity.findViewById<DWebView>(R.id.web_view)).getJavascriptInterface("_dsbridge")
        val call = bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }
        // The payload carries course id 1, type 1, title t and position p, which the share click
        // events must echo back.
        call.invoke(bridge, "shareCourse", "{\"data\":{\"coursesId\":1,\"coursesType\":1,\"curriculumTitle\":\"t\",\"sharePosition\":\"p\"}}")
        // The dialog appears after the call returns, so the helper waits for it.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("shareDialog") != null }
    }

    /** The share clicks tracked: curriculum_id, curriculum_title, share_channel, share_position of each. */
    private fun shareClicks() = SensorsDataAPI.sharedInstance().events.filter { it.name == "ncme_curriculum_share_2" }
        .map { e -> listOf("curriculum_id", "curriculum_title", "share_channel", "share_position").map { e.properties.opt(it) } }

    @Test
    fun shareDialogListsTheCourseShareDataAndCopiesTheLink() {
        val activity = open(Server.start().baseUrl() + "h5/service")
        // Cleared so events tracked earlier in this JVM do not add to the share clicks compared
        // below.
        SensorsDataAPI.sharedInstance().events.clear()
        shareCourseFromThePage(activity)
        val items = shareEntries(activity)
        assertEquals(listOf("微信好友", "朋友圈", "新浪微博", "复制链接"), items.map { it.text.toString() })

        // WeChat is not installed: its entry says so and closes the dialog.
        tap(items[0])
        // Without WeChat installed, its entry shows a toast and closes the dialog, so the dialog
        // must be opened again before the next tap.
        assertEquals("请先安装微信App", ShadowToast.getTextOfLatestToast())
        assertNull(activity.supportFragmentManager.findFragmentByTag("shareDialog"))

        shareCourseFromThePage(activity)
        tap(shareEntries(activity)[3])
        // The copied link is the server base plus h5/share/course/ and the course id, here 1.
        assertEquals(Server.server.baseUrl() + "h5/share/course/1", ClipboardUtils.getClipboardText(activity))
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        // Both taps are tracked, WeChat's included even though nothing was sent, each with its
        // entry's text as share_channel.
        assertEquals(listOf(listOf(1, "t", "微信好友", "p"), listOf(1, "t", "复制链接", "p")), shareClicks())
    }

    @Test
    fun shareDialogOpensTheCoursePoster() {
        val server = Server.start()
        val activity = open(server.baseUrl() + "h5/course/1")
        shareCourseFromThePage(activity)
        val dialog = activity.supportFragmentManager.findFragmentByTag("shareDialog") as ShareDialogFragment
        val poster = dialog.requireView().findViewById<TextView>(R.id.tv_poster)
        assertEquals("生成海报", poster.text.toString())
        tap(poster)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The poster screen is built from the intent the tap started. Its title is waited for
        // because the course data comes from the server.
        val screen = Robolectric.buildActivity(PosterActivity::class.java, intent).setup().get()
        waitUntil { screen.findViewById<TextView>(R.id.tv_title).text.isNotEmpty() }
        assertEquals("心电图入门十讲", screen.findViewById<TextView>(R.id.tv_title).text.toString())
        // Once the poster screen has opened, the share dialog must be gone.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("shareDialog"))
    }
}
