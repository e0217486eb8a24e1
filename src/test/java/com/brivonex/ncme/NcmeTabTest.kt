/*
 * Switches the main screen to the NCME tab by posting a tab event on EventBus, then checks the
 * tab's fragment. Its title must be non-empty and its left view hidden, its web view must have
 * loaded some URL, and its title bar must follow the page title that the web view's chrome client
 * reports.
 */
package com.brivonex.ncme

import android.view.View
import com.brivonex.app_export.event.CheckMainTabEvent
import com.brivonex.main.ui.MainActivity
import com.brivonex.ncme.ui.NcmeFragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wendu.dsbridge.DWebView

@RunWith(RobolectricTestRunner::class)
class NcmeTabTest {

    @Test
    fun ncmeTabShowsItsPageWithTitle() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        EventBus.getDefault().post(CheckMainTabEvent(MainActivity.MAIN_TAB_NCME))
        assertEquals(MainActivity.MAIN_TAB_NCME, main.currentTab)
        val fragment = main.supportFragmentManager.findFragmentByTag(MainActivity.MAIN_TAB_NCME) as NcmeFragment
        val titleBar = fragment.rootDelegate.titleBar
        assertFalse(titleBar.title.isNullOrEmpty())
        assertEquals(View.GONE, titleBar.leftView.visibility)

        val webView = fragment.requireView().findViewById<DWebView>(R.id.web_view)
        assertNotNull(shadowOf(webView).lastLoadedUrl)
        // Calling the chrome client directly makes the title change synchronous, so the next line
        // can check it at once.
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "Page title")
        assertEquals("Page title", titleBar.title)
    }
}
