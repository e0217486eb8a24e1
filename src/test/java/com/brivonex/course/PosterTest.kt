/*
 * Checks the course poster screen against the test server. The screen shows the course and the
 * logged-in user's name and captures itself as a bitmap once loaded. It saves that image to
 * storage and the gallery, and shares it to WeChat as a friend or moments message. Each action
 * must record a poster event with its type and channel. openPoster opens the screen through the
 * router as the app does, and posterBitmap reads the captured image the shares must carry.
 */
package com.brivonex.course

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.course.ui.poster.PosterActivity
import com.brivonex.dialog.comm.CommDialog
import com.brivonex.testing.Server
import com.brivonex.testing.installWeChat
import com.brivonex.testing.routerOnThisApp
import com.brivonex.testing.sentToWeChat
import com.brivonex.testing.tap
import com.brivonex.testing.waitUntil
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class PosterTest {

    /** The poster screen as the router opens it for [courseId] and [courseType]. */
    private fun openPoster(courseId: Int, courseType: Int): PosterActivity {
        routerOnThisApp()
        val bundle = Bundle().apply {
            putInt("course_id", courseId)
            putInt("course_type", courseType)
        }
        // Under Robolectric, starting an activity only records the intent, so the screen is built
        // from that intent, router bundle included.
        ARouter.getInstance().build("/course/PosterActivity").withBundle("router_bundle", bundle).navigation()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(PosterActivity::class.java, intent).setup().get()
    }

    /**
     * Reads the private captured image by reflection; it is null until the screen has captured the
     * poster.
     */
    private fun posterBitmap(poster: PosterActivity): Bitmap? =
        PosterActivity::class.java.getDeclaredField("mPosterBitmap").apply { isAccessible = true }.get(poster) as Bitmap?

    private fun lastEvent(): Map<String, Any?> {
        // The last analytics event must be the poster event; its three properties are read with
        // opt, giving null for any absent one.
        val event = SensorsDataAPI.sharedInstance().events.last()
        assertEquals("ncme_poster_share", event.name)
        return listOf("type", "share_channel", "Join_scoure").associateWith { event.properties.opt(it) }
    }

    /** Opens the share dialog, taps [option] in it, and sees WeChat get the poster for [scene]. */
    private fun share(poster: PosterActivity, option: Int, scene: Int) {
        tap(poster.findViewById(R.id.tv_share))
        // The dialog lives in the platform fragment manager, which is deprecated, under the tag
        // dialogTag.
        @Suppress("DEPRECATION")
        val dialog = poster.fragmentManager.findFragmentByTag("dialogTag") as CommDialog
        // The share dialog opened from the poster hides its own poster option.
        assertEquals(View.GONE, dialog.view!!.findViewById<View>(R.id.tv_poster).visibility)
        tap(dialog.view!!.findViewById(option))
        val sent = sentToWeChat() as SendMessageToWX.Req
        assertEquals(scene, sent.scene)
        // The image sent must hold exactly the bytes WXImageObject makes from the captured poster,
        // so the share sends that very bitmap.
        assertTrue((sent.message.mediaObject as WXImageObject).imageData.contentEquals(WXImageObject(posterBitmap(poster)).imageData))
    }

    @Test
    fun posterShowsTheCourseSavesAsImageAndSharesToWeChat() {
        Server.start()
        val login = Server.login("13800000802")
        installWeChat()
        // Cleared so lastEvent sees only this test's events.
        SensorsDataAPI.sharedInstance().events.clear()

        val poster = openPoster(1, 1)
        // The title fills in once the course data arrives, so the test waits for it.
        waitUntil { poster.findViewById<TextView>(R.id.tv_title).text.isNotEmpty() }
        assertEquals("心电图入门十讲", poster.findViewById<TextView>(R.id.tv_title).text.toString())
        // The name shown is that of the user logged in above.
        assertEquals(login.userName, poster.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("陈主任", poster.findViewById<TextView>(R.id.tv_speaker).text.toString())
        assertEquals("从基础波形到常见心律失常。", poster.findViewById<TextView>(R.id.tv_introduce).text.toString())
        // The poster is captured once its QR code has loaded
        waitUntil { posterBitmap(poster) != null }

        // Storage permissions are granted before the download tap, which saves a file.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The gallery gets a copy of the saved file (the test's first media store entry)
        val gallery = ByteArrayOutputStream()
        shadowOf(poster.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), gallery)
        tap(poster.findViewById(R.id.tv_download))
        // Saving runs asynchronously; the success toast marks its end.
        waitUntil { ShadowToast.getTextOfLatestToast() == "海报下载成功" }
        // A download event has an empty channel, unlike the shares below.
        assertEquals(mapOf("type" to "下载", "share_channel" to "", "Join_scoure" to "课程"), lastEvent())
        val saved = Environment.getExternalStorageDirectory().listFiles()!!.single { it.name.endsWith(".png") }
        // Exactly one PNG is saved, and the gallery copy holds the same bytes.
        assertTrue(saved.length() > 0 && saved.readBytes().contentEquals(gallery.toByteArray()))

        // Friend first, then moments; each share reopens the dialog and must record its own
        // channel.
        share(poster, R.id.tv_wechat, SendMessageToWX.Req.WXSceneSession)
        assertEquals(mapOf("type" to "分享", "share_channel" to "微信好友", "Join_scoure" to "课程"), lastEvent())
        share(poster, R.id.tv_pyq, SendMessageToWX.Req.WXSceneTimeline)
        assertEquals(mapOf("type" to "分享", "share_channel" to "朋友圈", "Join_scoure" to "课程"), lastEvent())
    }

    @Test
    fun unknownCourseShowsTheErrorView() {
        Server.start()
        // Course 1 with type 2 is unknown to the server, so the error view shows and the title
        // stays empty.
        val poster = openPoster(1, 2)
        waitUntil { poster.findViewById<View>(com.brivonex.commlib.R.id.tv_net_retry)?.isShown == true }
        assertTrue(poster.findViewById<TextView>(R.id.tv_title).text.isEmpty())
    }
}
