/*
 * Tests the settings screens of the mine module. They cover SettingCenterActivity's cache, notice,
 * links and dialogs, and logout with the server reachable and unreachable. They also cover
 * AboutUsActivity's links and hidden push-token row, PrivacySettingActivity's permission rows and
 * MyCollectionActivity's tabs. dialog idles the main looper before looking up the CommDialog
 * tagged "dialogTag" in the platform fragment manager, so a dialog a tap showed or dismissed is
 * settled when checked. texts flattens a view tree into the text of every TextView in depth-first
 * order.
 */
package com.brivonex.mine

import android.Manifest
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.brivonex.basenet.ApiConfig
import com.brivonex.dialog.comm.CommDialog
import com.brivonex.login.service.LoginServiceImp
import com.brivonex.mine.ui.aboutus.AboutUsActivity
import com.brivonex.mine.ui.collection.MyCollectionActivity
import com.brivonex.mine.ui.privacy.PrivacySettingActivity
import com.brivonex.mine.ui.setting.SettingCenterActivity
import com.brivonex.testing.Server
import com.brivonex.testing.routerOnThisApp
import com.brivonex.testing.tap
import com.brivonex.testing.waitUntil
import com.brivonex.web.ui.CommWebViewActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.android.tpush.XGPushConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val loginService = LoginServiceImp()

    @Suppress("DEPRECATION")
    private fun dialog(screen: android.app.Activity): CommDialog? {
        // Showing or dismissing a dialog fragment takes effect on a later main-looper pass, so the
        // looper is idled before the lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return screen.fragmentManager.findFragmentByTag("dialogTag") as CommDialog?
    }

    /**
     * Unlike a visible-only walk, this ignores visibility and keeps empty texts.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun settingsShowNoticeAndCacheAndOpenTheirScreensAndDialogs() {
        routerOnThisApp()
        // 3 * 1024 = 3,072 bytes in the cache directory, which the screen shows as "3KB".
        File(app.cacheDir, "cached").writeBytes(ByteArray(3 * 1024))
        // With notifications off at creation the notice row shows the go-to-settings text. After
        // they are turned on, a pause and resume shows the activated text, so the row is refreshed
        // on resume.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val controller = Robolectric.buildActivity(SettingCenterActivity::class.java).setup()
        val screen = controller.get()
        assertEquals("3KB", screen.findViewById<TextView>(R.id.tv_cache).text.toString())
        assertEquals(screen.getString(R.string.mine_go_to_set), screen.findViewById<TextView>(R.id.tv_notice).text.toString())
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        controller.pause().resume()
        assertEquals(screen.getString(R.string.mine_activated), screen.findViewById<TextView>(R.id.tv_notice).text.toString())

        // Clearing deletes the file, and the size reads "0KB" at once.
        tap(screen.findViewById(R.id.ll_clear_cache))
        assertEquals("0KB", screen.findViewById<TextView>(R.id.tv_cache).text.toString())
        assertFalse(File(app.cacheDir, "cached").exists())

        tap(screen.findViewById(R.id.tv_about_us))
        assertEquals(AboutUsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        tap(screen.findViewById(R.id.tv_privacy_setting))
        assertEquals(PrivacySettingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // The account-logout entry opens a hint dialog, and its positive button dismisses it.
        tap(screen.findViewById(R.id.tv_louout_account))
        val hint = dialog(screen)!!
        assertEquals(screen.getString(R.string.mine_logout_account_hint), hint.view!!.findViewById<TextView>(com.brivonex.dialog.R.id.tv_title).text.toString())
        tap(hint.view!!.findViewById(com.brivonex.dialog.R.id.tv_positive))
        assertNull(dialog(screen))
    }

    @Test
    fun logoutEndsTheLoginAtTheServerAndHereButNotWhenTheServerFails() {
        // Logging in sets the analytics distinct id to the user's id.
        val login = Server.login("13800000020")
        val analytics = SensorsDataAPI.sharedInstance()
        assertEquals(login.userId, analytics.distinctId)
        val screen = Robolectric.buildActivity(SettingCenterActivity::class.java).setup().get()
        tap(screen.findViewById(R.id.tv_exit_login))
        // Cancel closes the confirm dialog and keeps the user signed in; the second opening
        // confirms.
        tap(dialog(screen)!!.view!!.findViewById(R.id.tv_cancel))
        assertNull(dialog(screen))
        tap(screen.findViewById(R.id.tv_exit_login))
        tap(dialog(screen)!!.view!!.findViewById(R.id.tv_ok))
        // The screen finishes only after the logout request completes, hence the wait.
        waitUntil { screen.isFinishing }
        assertFalse(loginService.isLogin())
        // Analytics learn of the logout.
        assertNotEquals(login.userId, analytics.distinctId)
        // An event tracked after logout carries the signed-out value of is_login.
        analytics.track("probe", null)
        assertEquals("否", analytics.events.last().properties.getString("is_login"))
        // The old refresh token must now be refused with the status checked here, so the logout
        // also ended the session at the server.
        val refresh = Server.post("user/refreshToken", "{\"refreshToken\":\"${login.refreshToken}\"}")
        assertEquals(60003, refresh["status"].asInt)

        // With the server out of reach the user stays signed in here.
        Server.login("13800000020")
        // The base URL is saved so the finally block restores it for later tests even if an
        // assertion fails.
        val baseUrl = ApiConfig.baseUrl
        // Points requests at an address nothing answers on, so the logout request fails.
        ApiConfig.baseUrl = "http://127.0.0.1:1/"
        try {
            // Reset so that the wait below sees only a toast from this failed logout.
            ShadowToast.reset()
            val offline = Robolectric.buildActivity(SettingCenterActivity::class.java).setup().get()
            tap(offline.findViewById(R.id.tv_exit_login))
            tap(dialog(offline)!!.view!!.findViewById(R.id.tv_ok))
            waitUntil { ShadowToast.getLatestToast() != null }
            // After the failure the screen stays open and the login is kept.
            assertFalse(offline.isFinishing)
            assertTrue(loginService.isLogin())
        } finally {
            ApiConfig.baseUrl = baseUrl
        }
    }

    @Test
    fun aboutUsShowsTheVersionOpensTheLinksAndCopiesThePushToken() {
        routerOnThisApp()
        Server.start()
        val controller = Robolectric.buildActivity(AboutUsActivity::class.java).setup()
        val screen = controller.get()
        assertEquals("V1.0.0", screen.findViewById<TextView>(R.id.tv_version_name).text.toString())

        // Each link must open the web screen with its title and URL, and the URL is also fetched
        // directly to check the served page contains that title.
        for ((id, title, url) in listOf(
            Triple(R.id.tv_about_us, "用户协议", ApiConfig.getUserProtocolUrl()),
            Triple(R.id.tv_privacy, "隐私政策", ApiConfig.getPrivacyProtocolUrl())
        )) {
            tap(screen.findViewById(id))
            val web = shadowOf(app).nextStartedActivity
            assertEquals(CommWebViewActivity::class.java.name, web.component!!.className)
            val bundle = web.getBundleExtra("router_bundle")!!
            assertEquals(title, bundle.getString("h5_title"))
            assertEquals(url, bundle.getString("h5_url"))
            // use closes the response once the body is read.
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
                assertTrue(it.body!!.string().contains(title))
            }
        }

        val logo = screen.findViewById<View>(R.id.iv_logo)
        val token = screen.findViewById<TextView>(R.id.tv_push_token)
        // Nine taps leave the token row hidden and the tenth shows it, so ten taps are exactly the
        // threshold.
        repeat(9) { tap(logo) }
        assertEquals(View.GONE, token.visibility)
        tap(logo)
        assertEquals(View.VISIBLE, token.visibility)
        // Tapping the token copies it. The non-empty check keeps the clipboard check from passing
        // on two empty strings.
        tap(token)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(XGPushConfig.getToken(app).isNotEmpty())
        assertEquals(XGPushConfig.getToken(app), clipboard.primaryClip!!.getItemAt(0).text.toString())

        // After a stop and restart the row is hidden again, and nine more taps do not show it, so
        // the tap count is not carried across.
        controller.pause().stop().start().resume()
        assertEquals(View.GONE, token.visibility)
        repeat(9) { tap(logo) }
        assertEquals(View.GONE, token.visibility)
    }

    @Test
    fun privacySettingsShowThePermissionsAndLeadToTheSystemSettings() {
        // One permission granted and one denied give one row of each status text.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val controller = Robolectric.buildActivity(PrivacySettingActivity::class.java).setup()
        val screen = controller.get()
        assertEquals("已开启", screen.findViewById<TextView>(R.id.tv_camera_status).text.toString())
        assertEquals("去设置", screen.findViewById<TextView>(R.id.tv_read_status).text.toString())
        // Tapping the storage row opens the system app-details settings for this package.
        tap(screen.findViewById(R.id.ll_read))
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
        // After granting, a pause and resume updates the status, so the rows are reread on resume.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        controller.pause().resume()
        assertEquals("已开启", screen.findViewById<TextView>(R.id.tv_read_status).text.toString())
    }

    @Test
    fun myCollectionHasATabForEachCollection() {
        routerOnThisApp()
        Server.login()
        val screen = Robolectric.buildActivity(MyCollectionActivity::class.java).setup().get()
        // The tab layout's texts, in order, are the tab titles.
        val titles = texts(screen.findViewById(R.id.tab_layout))
        assertEquals(listOf("资讯", "直播", "课程"), titles)
        val pager = screen.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(titles.size, pager.adapter!!.count)
        val tabs = screen.findViewById<ViewGroup>(R.id.tab_layout)
        // The title views sit two ViewGroups below the tab layout, as children of its first
        // child's first child; index picks the title.
        fun title(index: Int) = ((tabs.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(index) as TextView
        // Tapping the last title selects the last page. The selected title and an unselected one
        // must then show different colour resources.
        tap(title(titles.size - 1))
        assertEquals(titles.size - 1, pager.currentItem)
        assertEquals(screen.getColor(R.color.C_1E96E5), title(titles.size - 1).currentTextColor)
        assertEquals(screen.getColor(R.color.C_666666), title(0).currentTextColor)
    }
}
