/*
 * Checks the upgrade prompt on the main screen against versions the StubServer offers. start
 * writes the offered version into the server's state, resets the router to this test's app and
 * builds MainActivity, whose startup may open a CommDialog tagged dialogTag. The tests wait for
 * that dialog, read its texts and tap its positive button, which should start a view intent for
 * the download.
 */
package com.brivonex.upgrade

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.brivonex.dialog.comm.CommDialog
import com.brivonex.main.ui.MainActivity
import com.brivonex.testing.Server
import com.brivonex.testing.routerOnThisApp
import com.brivonex.testing.tap
import com.brivonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpgradeServiceTest {

    /**
     * Starting the server in a field initialiser points ApiConfig at it before any activity is
     * built.
     */
    private val server = Server.start()
    private lateinit var activity: MainActivity

    /**
     * Looked up in the platform fragment manager, not the support one, hence the deprecation
     * suppression.
     */
    @Suppress("DEPRECATION")
    private fun dialog() = activity.fragmentManager.findFragmentByTag("dialogTag") as CommDialog?

    private fun text(dialog: CommDialog, id: Int) = dialog.view!!.findViewById<TextView>(id)

    /** The server offers version [name]; the app starts, and its main screen asks for it. */
    private fun start(name: String, force: Boolean) {
        val state = server.state()
        // The state is locked while both fields change, so the server's request thread never sees
        // a new name with the old force flag.
        synchronized(state) {
            state.version.versionName = name
            state.version.forceUpgrade = force
        }
        // Must run before the activity is built, so routed providers belong to this test's
        // Application.
        routerOnThisApp()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun newerVersionIsOfferedAndOpensItsDownload() {
        start("2.1.0", false)
        waitUntil { dialog() != null }
        val dialog = dialog()!!
        assertEquals("发现新版本 2.1.0", text(dialog, R.id.tv_title).text.toString())
        assertEquals(View.VISIBLE, text(dialog, R.id.tv_negative).visibility)
        tap(text(dialog, R.id.tv_positive))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The download link is the base URL plus files/app-<name>.apk, here files/app-2.1.0.apk.
        assertEquals(server.baseUrl() + "files/app-2.1.0.apk", intent.dataString)
        waitUntil { dialog() == null }
    }

    @Test
    fun forcedUpgradeCannotBePutOffAndTheSameVersionAsksNothing() {
        start("3.0", true)
        waitUntil { dialog() != null }
        val dialog = dialog()!!
        assertFalse(dialog.isCancelable)
        assertEquals(View.GONE, text(dialog, R.id.tv_negative).visibility)
        tap(text(dialog, R.id.tv_positive))
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        // A forced upgrade stays open after the tap, so the same dialog is still found under its
        // tag.
        assertEquals(dialog, dialog())
        dialog.dismiss()

        // 1.0.0 offers nothing newer, so no dialog may appear. With nothing to wait for, the loop
        // idles 50 times at 20 ms, about a second, before checking.
        start("1.0.0", false)
        repeat(50) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNull(dialog())
    }
}
