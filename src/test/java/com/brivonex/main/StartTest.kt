/*
 * Runs the app's start from SplashActivity to MainActivity and checks what MainActivity shows and
 * how it picks its tab. startMain starts the server and sets up the splash. It then advances the
 * main looper by SplashActivity.SPLASH_MILLIS so the splash's delayed start fires, and builds
 * MainActivity from the intent the splash started. screen prints the visible text after each
 * stage. The tests check the news tab's lists, and the tab switch caused by a CheckMainTabEvent or
 * by the tab type in the "router_bundle" extra.
 */
package com.brivonex.main

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivonex.app_export.event.CheckMainTabEvent
import com.brivonex.main.ui.MainActivity
import com.brivonex.main.ui.SplashActivity
import com.brivonex.news.R as NewsR
import com.brivonex.news.all
import com.brivonex.testing.Server
import com.brivonex.testing.waitUntil
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The app's start, Application -> SplashActivity -> MainActivity, against the server stand-in.
 * Run alone it is the README's start command, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** What a person would read on the screen: the text of every visible view, in order. */
    private fun screen(view: View, out: StringBuilder = StringBuilder(), depth: Int = 0): String {
        // A view that is not VISIBLE hides its whole subtree, so nothing under it is printed and
        // the text gathered so far is returned unchanged.
        if (view.visibility != View.VISIBLE) return out.toString()
        // Each line is indented two spaces per level, so a TextView two levels below the decor
        // view gets four spaces.
        if (view is TextView && view.text.isNotEmpty()) out.append("  ".repeat(depth)).append(view.text).append('\n')
        // Children are visited in index order and all append to the one shared builder, so the
        // recursive calls' return values are not needed.
        if (view is ViewGroup) for (i in 0 until view.childCount) screen(view.getChildAt(i), out, depth + 1)
        return out.toString()
    }

    private fun startMain(): MainActivity {
        Server.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("== Splash\n" + screen(splash.window.decorView))
        // Advancing the clock by exactly the splash delay runs the splash's delayed start. With
        // less time no activity would have started yet, and the component check below would fail.
        ShadowLooper.idleMainLooper(SplashActivity.SPLASH_MILLIS, java.util.concurrent.TimeUnit.MILLISECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Building from the splash's own intent gives MainActivity the extras the splash put on
        // it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        println("== Main\n" + screen(main.window.decorView))
        return main
    }

    @Test
    fun splashLeadsToMain() {
        val main = startMain()
        // Signed out, the news tab shows its entries, banner, subject tabs and first list.
        val news = main.supportFragmentManager.findFragmentByTag(MainActivity.MAIN_TAB_NEWS)!!.requireView()
        // The news list loads asynchronously, so the test waits for all 10 items before checking
        // the other views.
        waitUntil { (news.findViewById<RecyclerView>(NewsR.id.recycler_view)?.adapter?.itemCount ?: 0) == 10 }
        assertEquals(4, news.findViewById<RecyclerView>(NewsR.id.recycler_view_entry).adapter!!.itemCount)
        assertEquals(View.VISIBLE, news.findViewById<View>(NewsR.id.banner).visibility)
        // Signed out, the subject tab strip must hold exactly one TextView; single() fails on none
        // or several.
        assertEquals("推荐", (news.findViewById<ViewGroup>(NewsR.id.tab_layout).all(TextView::class.java)).single().text.toString())
        println("== News tab\n" + screen(main.window.decorView))
    }

    @Test
    fun mainSwitchesTabOnEventAndOnRouterBundle() {
        val main = startMain()
        val tabs = main.findViewById<LinearLayout>(R.id.ll_main_tabs)
        // Every child of the tab bar is cast to TextView, so a child of any other type would fail
        // the test.
        val titles = (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() }
        assertTrue(titles.containsAll(listOf(main.getString(R.string.main_tab_news), main.getString(R.string.main_tab_mine))))
        assertEquals(MainActivity.MAIN_TAB_NEWS, main.currentTab)
        // currentTab is checked straight after posting, so the event must switch the tab
        // synchronously.
        EventBus.getDefault().post(CheckMainTabEvent(MainActivity.MAIN_TAB_MINE))
        assertEquals(MainActivity.MAIN_TAB_MINE, main.currentTab)

        // A new MainActivity whose "router_bundle" names the news tab must open on that tab, even
        // after the previous one switched away from it.
        val intent = android.content.Intent(main, MainActivity::class.java)
            .putExtra("router_bundle", android.os.Bundle().apply { putString("main_activity_tab_type", MainActivity.MAIN_TAB_NEWS) })
        val opened = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertEquals(MainActivity.MAIN_TAB_NEWS, opened.currentTab)
    }
}
