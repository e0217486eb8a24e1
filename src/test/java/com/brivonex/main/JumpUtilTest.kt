/*
 * Checks that JumpUtil.jumpTo turns a link string into the right started screen. A native link
 * opens MainActivity with the tab type inside its "router_bundle" extra. A web URL opens the
 * web-view screen with the URL as "h5_url". A live-detail link with the ids given here only shows
 * an error toast. Each jump's intent is read back from the application shadow in call order.
 */
package com.brivonex.main

import com.brivonex.main.ui.MainActivity
import com.brivonex.service.jump.JumpUtil
import com.brivonex.testing.routerOnThisApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class JumpUtilTest {

    @Test
    fun nativeLinksOpenTheirScreens() {
        // Routing is set up before any jumpTo call, as every test that jumps does.
        routerOnThisApp()
        JumpUtil.INSTANCE.jumpTo("native://main/live")
        // nextStartedActivity removes the oldest started intent, so each jump's intent is read
        // before the next jump is made.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals("MAIN_TAB_LIVE", intent.getBundleExtra("router_bundle")!!.getString("main_activity_tab_type"))

        JumpUtil.INSTANCE.jumpTo("https://example.org/page")
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.brivonex.web.ui.CommWebViewActivity", web.component!!.className)
        assertEquals("https://example.org/page", web.getBundleExtra("router_bundle")!!.getString("h5_url"))

        // For this link the toast text is the only outcome checked.
        JumpUtil.INSTANCE.jumpTo("native://live/livedetail?id=abc&roomId=r1")
        assertEquals("直播id有误，请刷新重试", ShadowToast.getTextOfLatestToast())
    }
}
