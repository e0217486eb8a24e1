package com.brivonex.live

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.dialog.comm.CommDialog
import com.brivonex.live.time.TimeFormatter
import com.brivonex.live.ui.poster.PosterActivity
import com.brivonex.testing.waitUntil
import com.brivonex.wechat_export.service.WeChatService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Stands for the wechat module's provider: keeps what it is asked to share. */
class SharingWeChat : WeChatService {
    override fun init(context: Context?) {}
    override fun shareImageToWeChat(img_bitmap: Bitmap?, img_path: String?, target_type: Int) {
        shared += img_bitmap to target_type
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
        val shared = mutableListOf<Pair<Bitmap?, Int>>()
    }
}

@RunWith(RobolectricTestRunner::class)
class LivePosterTest {
    private val server = liveServer()

    @After
    fun stop() = server.stop()

    @Test
    fun posterShowsTheRoomSavesItAndSharesItToWeChat() {
        login(server)
        ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
            atlas["/wechat/WeChatServiceImp"] = RouteMeta.build(RouteType.PROVIDER, SharingWeChat::class.java, "/wechat/WeChatServiceImp", "wechat", null, -1, 0)
        })
        val bundle = Bundle().apply { putInt("live_id", 4); putString("room_id", "R1004"); putInt("status", 0) }
        val intent = Intent(RuntimeEnvironment.getApplication(), PosterActivity::class.java).putExtra("router_bundle", bundle)
        // The poster data comes once the screen is drawn (the server answers when the test lets go of its state).
        val poster = synchronized(server.state()) { Robolectric.buildActivity(PosterActivity::class.java, intent).setup().get() }
        val qrCode = poster.findViewById<ImageView>(R.id.iv_qr_code)
        waitUntil { qrCode.drawable != null }
        val shown = texts(poster.findViewById(R.id.cl_poster_container))
        assertTrue(shown.toString(), shown.containsAll(listOf("张医生", "肿瘤免疫治疗不良反应管理", "孙教授", "免疫相关不良反应的识别与分级处理。")))

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The poster is captured once the QR code's bitmap arrives.
        val captured = PosterActivity::class.java.getDeclaredField("mPosterBitmap").apply { isAccessible = true }
        waitUntil { captured.get(poster) != null }
        passTime(1000) // taps closer than half a second to the last are ignored, the clock's start too
        poster.findViewById<View>(R.id.tv_download).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "海报已保存到相册" }
        val saved = Environment.getExternalStorageDirectory().listFiles { f -> f.name.endsWith(".png") }!!
        assertEquals(1, saved.size)
        assertTrue(saved[0].length() > 0)

        passTime(1000)
        poster.findViewById<View>(R.id.tv_share).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("DEPRECATION")
        val dialog = poster.fragmentManager.findFragmentByTag("dialogTag") as CommDialog
        assertEquals(View.GONE, dialog.view!!.findViewById<View>(R.id.tv_poster).visibility)
        passTime(1000)
        dialog.view!!.findViewById<View>(R.id.tv_pyq).performClick()
        assertNotNull(SharingWeChat.shared.single().first)
        assertEquals(2, SharingWeChat.shared.single().second)
    }

    @Test
    fun timeFormatterWritesMinutesSecondsAndCountDowns() {
        assertEquals("62:05", TimeFormatter.formatMinutesSeconds(3_725_999))
        assertEquals("00:09", TimeFormatter.formatMinutesSeconds(9_500))
        val context = RuntimeEnvironment.getApplication()
        assertEquals("1天1小时1分1秒", TimeFormatter.formatCountDown(context, 90_061))
        assertEquals("2小时0分5秒", TimeFormatter.formatCountDown(context, 7_205))
        assertEquals("1分0秒", TimeFormatter.formatCountDown(context, 60))
        assertEquals("0秒", TimeFormatter.formatCountDown(context, 0))
    }
}
