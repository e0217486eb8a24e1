package com.brivonex.upgrade

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.dialog.comm.CommDialog
import com.brivonex.testing.Server
import com.brivonex.testing.waitUntil
import com.brivonex.upgrade_export.router.UpgradeRouterPath
import com.brivonex.upgrade_export.service.UpgradeService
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

    private val server = Server.start()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Suppress("DEPRECATION")
    private fun dialog() = activity.fragmentManager.findFragmentByTag("dialogTag") as CommDialog?

    private fun text(dialog: CommDialog, id: Int) = dialog.view!!.findViewById<TextView>(id)

    private fun setVersion(name: String, force: Boolean) {
        val state = server.state()
        synchronized(state) {
            state.version.versionName = name
            state.version.forceUpgrade = force
        }
    }

    @Test
    fun newerVersionIsOfferedAndOpensItsDownload() {
        setVersion("2.1.0", false)
        ARouter.getInstance().navigation(UpgradeService::class.java).checkUpgrade(activity)
        waitUntil { dialog() != null }
        val dialog = dialog()!!
        assertEquals("发现新版本 2.1.0", text(dialog, R.id.tv_title).text.toString())
        assertEquals(View.VISIBLE, text(dialog, R.id.tv_negative).visibility)
        text(dialog, R.id.tv_positive).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(server.baseUrl() + "files/app-2.1.0.apk", intent.dataString)
        waitUntil { dialog() == null }
    }

    @Test
    fun forcedUpgradeCannotBePutOffAndTheSameVersionAsksNothing() {
        setVersion("3.0", true)
        val service = ARouter.getInstance().build(UpgradeRouterPath.SERVICE_UPGRADE).navigation() as UpgradeService
        service.checkUpgrade(activity)
        waitUntil { dialog() != null }
        val dialog = dialog()!!
        assertFalse(dialog.isCancelable)
        assertEquals(View.GONE, text(dialog, R.id.tv_negative).visibility)
        text(dialog, R.id.tv_positive).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        assertEquals(dialog, dialog())
        dialog.dismiss()

        setVersion("1.0.0", false)
        service.checkUpgrade(activity)
        repeat(50) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNull(dialog())
    }
}
