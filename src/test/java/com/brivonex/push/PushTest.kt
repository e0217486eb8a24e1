/*
 * Exercises the push module through XGPushManager's delivery calls and PushServiceImp. The first
 * test checks that a token exists from app start and that a new PushServiceImp keeps it. It also
 * checks that savePushToken registers the token on Server and that unregistering and registering
 * again gives another token. The other tests deliver notifications and text messages and idle the
 * main looper so handling finishes. Then they read the stored message, the MESSAGE_COUNT badge,
 * the posted notifications and the activity a content intent starts.
 */
package com.brivonex.push

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.database.keyvalue.DatabaseKeys
import com.brivonex.database.keyvalue.KeyValueStore
import com.brivonex.main.ui.MainActivity
import com.brivonex.push.service.PushServiceImp
import com.brivonex.push_export.service.PushService
import com.brivonex.testing.Server
import com.brivonex.testing.routerOnThisApp
import com.brivonex.testing.waitUntil
import com.google.gson.JsonParser
import com.tencent.android.tpush.XGPushManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * A getter, so every use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun deviceRegistersAtStartAndItsTokenReachesTheServer() {
        // The app's start built the provider, and so registered the device
        val token = ARouter.getInstance().navigation(PushService::class.java).pushToken
        assertTrue(token.isNotEmpty())

        Server.start()
        // A provider built now reaches the server stand-in started above; registering keeps the token
        val push = PushServiceImp().apply { init(app) }
        assertEquals(token, push.pushToken)
        push.savePushToken()
        val state = Server.server.state()
        // The device entry is polled for under the state's lock until the token appears.
        waitUntil { synchronized(state) { state.devices.containsKey(token) } }

        push.unRegisterPush()
        assertEquals("", push.pushToken)
        push.init(app)
        // Unregistering empties the token, and init registers again with a different one.
        assertNotEquals(token, push.pushToken)
    }

    private fun notifications() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun messagesAreStoredRaiseTheBadgeAndTheirNotificationFollowsTheJumpUrl() {
        routerOnThisApp()
        XGPushManager.deliverNotification(app, 7, "开课提醒", "直播就要开始了", 0, "main")
        shadowOf(app.mainLooper).idle()
        // The message is stored under the notification id given to deliverNotification, here 7.
        val stored = JsonParser.parseString(app.getSharedPreferences("push_message_store", Context.MODE_PRIVATE).getString("7", null)).asJsonObject
        assertEquals("开课提醒", stored["title"].asString)
        assertEquals("直播就要开始了", stored["content"].asString)
        // The payload holds the receipt time as yyyy-MM-dd HH:mm:ss.
        assertTrue(stored["payload"].asString.matches(Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")))

        XGPushManager.deliverTextMessage(app, "新消息", "你有一条回复", "{\"jumpUrl\":\"native://main/live\"}")
        XGPushManager.deliverTextMessage(app, "新消息", "又一条回复", "{\"jumpUrl\":\"native://main/mine\"}")
        shadowOf(app.mainLooper).idle()
        // Each titled text message raises the count by one, so two messages give 2.
        assertEquals(2, KeyValueStore.get(DatabaseKeys.MESSAGE_COUNT, 0))
        val posted = notifications()
        assertEquals(2, posted.size)
        val last = posted.first { it.extras.getString(NotificationCompat.EXTRA_TEXT) == "又一条回复" }
        assertEquals("新消息", last.extras.getString(NotificationCompat.EXTRA_TITLE))
        // The notification's number carries the running count, 2 after the second message.
        assertEquals(2, last.number)

        last.contentIntent.send()
        shadowOf(app.mainLooper).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals("MAIN_TAB_MINE", opened.getBundleExtra("router_bundle")!!.getString("main_activity_tab_type"))

        // The older notification keeps its own link
        posted.first { it.extras.getString(NotificationCompat.EXTRA_TEXT) == "你有一条回复" }.contentIntent.send()
        shadowOf(app.mainLooper).idle()
        assertEquals("MAIN_TAB_LIVE", shadowOf(app).nextStartedActivity.getBundleExtra("router_bundle")!!.getString("main_activity_tab_type"))
    }

    @Test
    fun incompleteMessagesLeaveTheBadgeOrTheJump() {
        routerOnThisApp()
        // No title: neither the count nor a notification
        XGPushManager.deliverTextMessage(app, null, "内容", null)
        shadowOf(app.mainLooper).idle()
        assertEquals(0, KeyValueStore.get(DatabaseKeys.MESSAGE_COUNT, 0))
        assertTrue(notifications().isEmpty())

        // Custom content that is no JSON: the notification comes, its tap opens nothing
        XGPushManager.deliverTextMessage(app, "标题", "内容", "{jumpUrl")
        shadowOf(app.mainLooper).idle()
        // Content that is not JSON still counts, taking the count from 0 to 1.
        assertEquals(1, KeyValueStore.get(DatabaseKeys.MESSAGE_COUNT, 0))
        notifications().single().contentIntent.send()
        shadowOf(app.mainLooper).idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
