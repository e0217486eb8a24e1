/*
 * Checks, under Robolectric, what the WeChat service looked up through ARouter does when WeChat is
 * missing and when it is installed, plus an HTTP helper that hands downloaded image bytes to a
 * Handler. Each test sets up the router with routerOnThisApp before the lookup, and calls
 * installWeChat first where requests must go out. Outgoing requests are taken one at a time with
 * sentToWeChat, which gives null once nothing more was sent. Failures are read back as the latest
 * toast text or as the activity the service started.
 */
package com.brivonex.wechat

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.testing.Server
import com.brivonex.testing.installWeChat
import com.brivonex.testing.routerOnThisApp
import com.brivonex.testing.sentToWeChat
import com.brivonex.testing.waitUntil
import com.brivonex.wechat_export.service.WeChatService
import com.callalia.UserInfoActivity
import com.callalia.http.HttpRequestHelper
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WeChatTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun withoutWeChatEveryRequestAsksToInstallIt() {
        routerOnThisApp()
        val weChat = ARouter.getInstance().build("/wechat/WeChatServiceImp").navigation() as WeChatService
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // One check covers every entry point: text, image and web-page shares, login, binding,
        // opening WeChat and the user-info screen.
        val requests = listOf<() -> Unit>(
            { weChat.shareTextToWeChat("分享", 1) },
            { weChat.shareImageToWeChat(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888), null, 1) },
            { weChat.shareH5ToWeChat("http://127.0.0.1/h5/article/1", "标题", "描述", null, 2) },
            { weChat.loginByWeChat() }, { weChat.bingWeChat() }, { weChat.openWeChat() },
            { weChat.getUserInfoFromWeChat("o1", "a1", "r1", "snsapi_userinfo", activity) })
        for (request in requests) {
            // Reset before each call, so a request that shows no toast cannot pass on the previous
            // request's text.
            ShadowToast.reset()
            request()
            assertEquals("请先安装微信App", ShadowToast.getTextOfLatestToast())
        }
        // Even the user-info call must start no screen while WeChat is missing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun sharesAndSignInsBuildTheirRequests() {
        routerOnThisApp()
        installWeChat()
        val weChat = ARouter.getInstance().build("/wechat/WeChatServiceImp").navigation() as WeChatService
        val picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff1e96e5.toInt()) }
        // Each call is followed at once by sentToWeChat, so sent keeps the order of the calls; the
        // !! fails the test if a call sent nothing.
        val sent = listOf<() -> Unit>({ weChat.shareH5ToWeChat("http://127.0.0.1/h5/article/1", "标题", "", picture, 1) },
            { weChat.shareImageToWeChat(picture, null, 2) }, { weChat.shareTextToWeChat("文字", 3) },
            { weChat.shareTextToWeChat("文字", 7) }, { weChat.loginByWeChat() }, { weChat.bingWeChat() }
        ).map { it(); sentToWeChat()!! }

        val shares = sent.filterIsInstance<SendMessageToWX.Req>()
        // Worked trace of the scene ints: 1 gives WXSceneSession, 2 WXSceneTimeline, 3
        // WXSceneFavorite, and 7 also ends as WXSceneTimeline.
        assertEquals(listOf(SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline,
            SendMessageToWX.Req.WXSceneFavorite, SendMessageToWX.Req.WXSceneTimeline), shares.map { it.scene })
        assertTrue(shares.all { it.checkArgs() })
        val page = shares[0]
        assertTrue(page.transaction.startsWith("webpage"))
        assertEquals("http://127.0.0.1/h5/article/1", (page.message.mediaObject as WXWebpageObject).webpageUrl)
        assertEquals("标题", page.message.title)
        // An empty description string comes out as null in the message, not as "".
        assertNull(page.message.description)
        // The bitmap passed to the web-page share becomes its thumbnail bytes.
        assertTrue(page.message.thumbData.isNotEmpty())
        assertTrue(shares[1].message.mediaObject is WXImageObject)
        // The two auth requests are told apart by state, login before binding as called.
        assertEquals(listOf("login", "binding"), sent.filterIsInstance<SendAuth.Req>().map { it.state })

        // Nothing to share: the provider says so and sends nothing
        weChat.shareTextToWeChat("", 1)
        assertEquals("分享内容为空，分享失败", ShadowToast.getTextOfLatestToast())
        weChat.shareH5ToWeChat(null, "标题", "描述", null, 1)
        assertEquals("分享链接为空，分享失败", ShadowToast.getTextOfLatestToast())
        weChat.shareImageToWeChat(null, "/no/such.png", 1)
        // A path to a missing file toasts that path followed by the not-found text, and sends
        // nothing.
        assertEquals("/no/such.png文件不存在", ShadowToast.getTextOfLatestToast())
        // With neither a bitmap nor a path, the empty-image message is shown.
        weChat.shareImageToWeChat(null, null, 1)
        assertEquals("分享图片为空，分享失败", ShadowToast.getTextOfLatestToast())
        // None of the four empty calls above sent a request.
        assertNull(sentToWeChat())

        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // With WeChat installed, the call starts UserInfoActivity from the given activity, passing
        // its four arguments as the extras openId, accessToken, refreshToken and scope.
        weChat.getUserInfoFromWeChat("o1", "a1", "r1", "snsapi_userinfo", activity)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(UserInfoActivity::class.java.name, opened.component!!.className)
        assertEquals(listOf("o1", "a1", "r1", "snsapi_userinfo"),
            listOf("openId", "accessToken", "refreshToken", "scope").map { opened.getStringExtra(it) })

        // The screen asks WeChat for that user; WeChat can't be reached here, and the screen says so
        val nickname = Robolectric.buildActivity(UserInfoActivity::class.java, opened).setup().get()
            .findViewById<TextView>(com.brivonex.main.R.id.tv_nickname)
        // The failure text arrives asynchronously, so the test waits until the nickname field is
        // no longer empty.
        waitUntil { nickname.text.isNotEmpty() }
        assertEquals("获取微信用户信息失败", nickname.text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the file as a device does
    fun anImageFileThatDoesNotDecodeIsSharedWithoutAThumbnail() {
        routerOnThisApp()
        installWeChat()
        val weChat = ARouter.getInstance().build("/wechat/WeChatServiceImp").navigation() as WeChatService
        // A .png file whose content is plain text, so decoding it yields no image.
        val file = File.createTempFile("poster", ".png").apply { writeText("not a picture") }
        weChat.shareImageToWeChat(null, file.path, 1)
        // The request still goes out, and it points at the file by its path.
        assertEquals(file.path, ((sentToWeChat() as SendMessageToWX.Req).message.mediaObject as WXImageObject).imagePath)
    }

    @Test
    fun imageRequestsHandTheirBytesToTheHandler() {
        val base = Server.start().baseUrl()
        val received = mutableMapOf<String, ByteArray?>()
        // Records each message's bytes under the one key its bundle carries. single() fails if the
        // bundle has more or fewer keys.
        val handler = Handler(Looper.getMainLooper()) { msg ->
            received[msg.data.keySet().single()] = msg.data.getByteArray("imgdata")
            assertEquals(HttpRequestHelper.REQUEST_TYPE_IMAGE, msg.what)
            true
        }
        HttpRequestHelper.startRequest(handler, base + "img/avatar-u1001.png", HttpRequestHelper.REQUEST_TYPE_IMAGE)
        waitUntil { received.isNotEmpty() }
        val png = received["imgdata"]!!
        // Bytes 1 to 3 of any PNG file spell "PNG", after the leading signature byte.
        assertEquals("PNG", String(png, 1, 3))

        // Cleared so the next wait ends only on the new message.
        received.clear()
        HttpRequestHelper.startRequestAsync(handler, base + "files/none", HttpRequestHelper.REQUEST_TYPE_IMAGE)
        waitUntil { received.isNotEmpty() }
        // A path the server does not have still produces a message, which ends the wait, but that
        // message carries no bytes under imgdata.
        assertNull(received["imgdata"])
    }
}
