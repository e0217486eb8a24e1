package com.brivonex.course

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.course.ui.poster.PosterActivity
import com.brivonex.dialog.comm.CommDialog
import com.brivonex.testing.Server
import com.brivonex.testing.routerOnThisApp
import com.brivonex.testing.waitUntil
import com.brivonex.wechat_export.service.WeChatService
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PosterTest {

    /** Stands for the wechat module's provider: keeps what it is asked to share. */
    class SharingWeChat : WeChatService {
        override fun init(context: Context?) {}
        override fun shareImageToWeChat(img_bitmap: Bitmap?, img_path: String?, target_type: Int) {
            shared += Triple(img_bitmap, img_path, target_type)
        }
        override fun shareTextToWeChat(text: String?, target_type: Int) {}
        override fun shareMusicToWeChat() {}
        override fun shareVideoToWeChat() {}
        override fun shareH5ToWeChat(url: String?, title: String?, description: String?, img_bitmap: Bitmap?, target_type: Int) {}
        override fun getWeChatToken() {}
        override fun getUserInfoFromWeChat(user_open_id: String?, me_access_token: String?, me_refresh_token: String?, me_scope: String?, activity: Activity?) {}
        override fun unRegisterWeChat() {}
        override fun openWeChat() {}
        override fun loginByWeChat() {}
        override fun bingWeChat() {}

        companion object {
            val shared = mutableListOf<Triple<Bitmap?, String?, Int>>()
        }
    }

    /** The poster screen as the router opens it for [courseId] and [courseType]. */
    private fun openPoster(courseId: Int, courseType: Int): PosterActivity {
        routerOnThisApp()
        val bundle = Bundle().apply {
            putInt("course_id", courseId)
            putInt("course_type", courseType)
        }
        ARouter.getInstance().build("/course/PosterActivity").withBundle("router_bundle", bundle).navigation()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(PosterActivity::class.java, intent).setup().get()
    }

    private fun posterBitmap(poster: PosterActivity): Bitmap? =
        PosterActivity::class.java.getDeclaredField("mPosterBitmap").apply { isAccessible = true }.get(poster) as Bitmap?

    private fun lastEvent(): Map<String, Any?> {
        val event = SensorsDataAPI.sharedInstance().events.last()
        assertEquals("ncme_poster_share", event.name)
        return listOf("type", "share_channel", "Join_scoure").associateWith { event.properties.opt(it) }
    }

    /** A tap, past the buttons' guard against double taps. */
    private fun tap(view: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
    }

    /** Opens the share dialog and taps [option] in it. */
    private fun share(poster: PosterActivity, option: Int) {
        tap(poster.findViewById(R.id.tv_share))
        shadowOf(poster.mainLooper).idle()
        @Suppress("DEPRECATION")
        val dialog = poster.fragmentManager.findFragmentByTag("dialogTag") as CommDialog
        assertEquals(View.GONE, dialog.view!!.findViewById<View>(R.id.tv_poster).visibility)
        tap(dialog.view!!.findViewById(option))
        shadowOf(poster.mainLooper).idle()
    }

    @Test
    fun posterShowsTheCourseSavesAsImageAndSharesToWeChat() {
        Server.start()
        loginProviderRoute()
        val login = Server.login("13800000802")
        ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
            atlas["/wechat/WeChatServiceImp"] = RouteMeta.build(RouteType.PROVIDER, SharingWeChat::class.java,
                "/wechat/WeChatServiceImp", "wechat", null, -1, Int.MIN_VALUE)
        })
        SensorsDataAPI.sharedInstance().events.clear()
        SharingWeChat.shared.clear()

        val poster = openPoster(1, 1)
        waitUntil { poster.findViewById<TextView>(R.id.tv_title).text.isNotEmpty() }
        assertEquals("心电图入门十讲", poster.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(login.userName, poster.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("陈主任", poster.findViewById<TextView>(R.id.tv_speaker).text.toString())
        assertEquals("从基础波形到常见心律失常。", poster.findViewById<TextView>(R.id.tv_introduce).text.toString())
        // The poster is captured once its QR code has loaded
        waitUntil { posterBitmap(poster) != null }

        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The gallery gets a copy of the saved file (the test's first media store entry)
        val gallery = ByteArrayOutputStream()
        shadowOf(poster.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), gallery)
        tap(poster.findViewById(R.id.tv_download))
        waitUntil { ShadowToast.getTextOfLatestToast() == "海报下载成功" }
        assertEquals(mapOf("type" to "下载", "share_channel" to "", "Join_scoure" to "课程"), lastEvent())
        val saved = Environment.getExternalStorageDirectory().listFiles()!!.single { it.name.endsWith(".png") }
        assertTrue(saved.length() > 0 && saved.readBytes().contentEquals(gallery.toByteArray()))

        share(poster, R.id.tv_wechat)
        assertEquals(mapOf("type" to "分享", "share_channel" to "微信好友", "Join_scoure" to "课程"), lastEvent())
        share(poster, R.id.tv_pyq)
        assertEquals(mapOf("type" to "分享", "share_channel" to "朋友圈", "Join_scoure" to "课程"), lastEvent())
        assertEquals(listOf(1, 2), SharingWeChat.shared.map { it.third })
        assertTrue(SharingWeChat.shared.all { it.first === posterBitmap(poster) && it.second == null })
    }

    @Test
    fun unknownCourseShowsTheErrorView() {
        Server.start()
        val poster = openPoster(1, 2)
        waitUntil { poster.findViewById<View>(com.brivonex.commlib.R.id.tv_net_retry)?.isShown == true }
        assertTrue(poster.findViewById<TextView>(R.id.tv_title).text.isEmpty())
    }
}
