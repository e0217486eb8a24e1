package com.brivonex.live

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bokecc.common.http.BaseRequest
import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.http.request.ApiEndpoints
import com.brivonex.live.binding.ChatFragmentBinding
import com.brivonex.live.third.live.LivePlayerManager
import com.brivonex.live.ui.detail.activity.LivePlayActivity
import com.brivonex.live.ui.detail.bottombar.LiveChatFragment
import com.brivonex.live.ui.detail.bottombar.ReplayChatFragment
import com.brivonex.service.jump.JumpUtil
import com.brivonex.testing.Server
import com.brivonex.testing.routerOnThisApp
import com.brivonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubserver.State

@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {

    private fun open(id: Int, roomId: String): LivePlayActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LivePlayActivity::class.java)
            .putExtra("router_bundle", Bundle().apply { putInt("live_id", id); putString("room_id", roomId) })
        return Robolectric.buildActivity(LivePlayActivity::class.java, intent).setup().get()
    }

    private fun stateText(activity: LivePlayActivity, id: Int): String? =
        activity.rootDelegate.rootView.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()

    /** Taps past the click delay of the last tap. */
    private fun tap(view: View) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun deepLinkOpensTheDetailInItsState() {
        routerOnThisApp()
        Server.start()
        JumpUtil.INSTANCE.jumpTo("native://live/livedetail?id=4&roomId=R1004")
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LivePlayActivity::class.java.name, started.component?.className)
        assertEquals(4, started.getBundleExtra("router_bundle")!!.getInt("live_id"))

        // Not begun yet: the count-down, no video.
        var activity = Robolectric.buildActivity(LivePlayActivity::class.java, started).setup().get()
        waitUntil { activity.playBinding != null }
        val play = activity.playBinding!!
        assertEquals(View.VISIBLE, play.playStatusLayout.visibility)
        assertEquals(View.GONE, play.videoView.visibility)
        assertTrue(play.countDownText.text.toString().contains("分"))

        // Taken off the shelf: the empty state and no room.
        activity = open(6, "R1006")
        waitUntil { stateText(activity, R.id.tv_tip) != null }
        assertEquals(activity.getString(R.string.live_take_shelf_tip), stateText(activity, R.id.tv_tip))
        assertNull(activity.playBinding)
        assertNull(activity.replayBinding)

        // Ended with a recording: the replay room, playing it once prepared, with its chat.
        BaseRequest.HOSTS[ApiEndpoints.VIEW_HOST] = Server.start().baseUrl().trimEnd('/')
        activity = open(1, "R1001")
        waitUntil { activity.replayBinding?.replayRoom?.binding?.progressBar?.isCanSeek == true }
        assertEquals(90 * 60_000, activity.replayBinding!!.replayRoom.binding.progressBar.max)
        val chat = activity.supportFragmentManager.fragments.filterIsInstance<ReplayChatFragment>().first()
        waitUntil { chat.view != null && chat.mBinding.rvChat.adapter!!.itemCount > 0 }
        assertTrue(!chat.mBinding.tvChatContent.isEnabled)
        assertTrue(chat.mBinding.rvJustSpeaker.adapter!!.itemCount < chat.mBinding.rvChat.adapter!!.itemCount)
    }

    @Test
    fun anErrorOffersRetryThatLoadsTheDetail() {
        Server.start()
        val activity = open(7, "R1007")
        waitUntil { stateText(activity, R.id.tv_net_retry) != null }
        assertNull(activity.playBinding)
        // The room comes to be; retry loads it.
        val st = Server.server.state()
        synchronized(st) {
            st.liveRooms.add(State.LiveRoom().apply {
                id = 7; roomId = "R1007"; title = "新直播"; takeShelf = true
                start = System.currentTimeMillis() + 3_600_000; end = start + 3_600_000
            })
        }
        activity.rootDelegate.rootView.findViewById<View>(R.id.tv_net_retry).performClick()
        waitUntil { activity.playBinding != null }
        assertEquals(View.VISIBLE, activity.playBinding!!.playStatusLayout.visibility)
        synchronized(st) { st.liveRooms.removeIf { it.id == 7 } }
    }

    @Test
    fun theLiveRoomPlaysAndItsChatFollowsTheRoom() {
        Server.start()
        val login = Server.login("13800000071")
        val activity = open(3, "R1003")
        waitUntil { activity.playBinding != null }
        val play = activity.playBinding!!
        assertEquals(View.GONE, play.playStatusLayout.visibility)
        assertTrue(LivePlayerManager.getInstance().isChatViewEnabled)
        assertTrue(!LivePlayerManager.getInstance().isPdfViewEnabled)
        val chat = activity.supportFragmentManager.fragments.filterIsInstance<LiveChatFragment>().first()
        waitUntil { chat.view != null && DWLive.getInstance().liveInfo != null }
        val binding = chat.mBinding as ChatFragmentBinding
        fun rows(rv: RecyclerView) = rv.adapter!!.itemCount

        // The room's history (other viewers may have been here) comes first.
        val base = rows(binding.rvChat)
        val speakers = rows(binding.rvJustSpeaker)
        val live = DWLive.getInstance()
        live.sendPublicChatMsg("你好")
        live.publisherChat("郑主任", "欢迎")
        val broadcast = live.publisherBroadcast("十分钟后开始答疑")
        waitUntil { rows(binding.rvChat) == base + 3 }
        assertEquals(speakers + 1, rows(binding.rvJustSpeaker))
        // Speaker only.
        tap(binding.llJustSpeaker)
        assertEquals(View.GONE, binding.rvChat.visibility)
        assertEquals(View.VISIBLE, binding.rvJustSpeaker.visibility)

        // Banned: the input is off and the viewer's message reaches only the viewer.
        live.publisherBanChat(1)
        waitUntil { !binding.tvChatContent.isEnabled }
        live.sendPublicChatMsg("被禁言时")
        waitUntil { rows(binding.rvChat) == base + 4 }
        live.publisherUnBanChat(1)
        waitUntil { binding.tvChatContent.isEnabled }
        // The host deletes the viewer's messages and the broadcast.
        live.publisherDeleteChat(login.userId)
        waitUntil { rows(binding.rvChat) == base + 2 }
        live.publisherDeleteBroadcast(broadcast)
        waitUntil { rows(binding.rvChat) == base + 1 }

        // Ended: the room shows the end of the stream.
        LivePlayerManager.getInstance().stop()
        waitUntil { play.roomLayout.tipsView.visibility == View.VISIBLE }
        activity.finish()
    }
}
