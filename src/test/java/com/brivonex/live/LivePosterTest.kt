package com.brivonex.live

import android.Manifest
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.dialog.comm.CommDialog
import com.brivonex.live.time.TimeFormatter
import com.brivonex.live.ui.poster.PosterActivity
import com.brivonex.testing.installWeChat
import com.brivonex.testing.sentToWeChat
import com.brivonex.testing.tap
import com.brivonex.testing.waitUntil
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LivePosterTest {
    private val server = liveServer()

    @After
    fun stop() = server.stop()

    @Test
    fun posterShowsTheRoomSavesItAndSharesItToWeChat() {
        login(server)
        installWeChat()
        val bundle = Bundle().apply { putInt("live_id", 4); putString("room_id", "R1004"); putInt("status", 0) }
        ARouter.getInstance().build("/live/PosterActivity").withBundle("router_bundle", bundle).navigation()
        // The poster data comes once the screen is drawn (the server answers when the test lets go of its state).
        val poster = synchronized(server.state()) { Robolectric.buildActivity(PosterActivity::class.java, startedScreen()).setup().get() }
        val qrCode = poster.findViewById<ImageView>(R.id.iv_qr_code)
        waitUntil { qrCode.drawable != null }
        val shown = texts(poster.findViewById(R.id.cl_poster_container))
        assertTrue(shown.toString(), shown.containsAll(listOf("张医生", "肿瘤免疫治疗不良反应管理", "孙教授", "免疫相关不良反应的识别与分级处理。")))

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The poster is captured once the QR code's bitmap arrives.
        val captured = PosterActivity::class.java.getDeclaredField("mPosterBitmap").apply { isAccessible = true }
        waitUntil { captured.get(poster) != null }
        tap(poster.findViewById(R.id.tv_download))
        waitUntil { ShadowToast.getTextOfLatestToast() == "海报已保存到相册" }
        val saved = Environment.getExternalStorageDirectory().listFiles { f -> f.name.endsWith(".png") }!!
        assertEquals(1, saved.size)
        assertTrue(saved[0].length() > 0)

        tap(poster.findViewById(R.id.tv_share))
        @Suppress("DEPRECATION")
        val dialog = poster.fragmentManager.findFragmentByTag("dialogTag") as CommDialog
        assertEquals(View.GONE, dialog.view!!.findViewById<View>(R.id.tv_poster).visibility)
        tap(dialog.view!!.findViewById(R.id.tv_pyq))
        val sent = sentToWeChat() as SendMessageToWX.Req
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.scene)
        assertTrue((sent.message.mediaObject as WXImageObject).imageData.isNotEmpty())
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
