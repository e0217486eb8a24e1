/*
 * Robolectric tests that drive the live detail screen against the local test server and the
 * streaming SDK stubs. They open a room by deep link, from the review list or from a banner, then
 * check its not-begun, off-shelf, error, replay and live states and its chat. Each test starts the
 * server and opens the room screen. It then polls views with waitUntil, because the detail and the
 * chat come from other threads and reach the views through the main looper. The live test acts as
 * the host through DWLive's publisher calls and counts chat rows after each event, while the
 * replay tests let time pass and move the screen through its lifecycle.
 */
package com.brivonex.live

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bokecc.sdk.mobile.live.DWLive
import com.brivonex.live.binding.ChatFragmentBinding
import com.brivonex.live.third.live.LivePlayerManager
import com.brivonex.live.time.TimeFormatter
import com.brivonex.live.ui.detail.activity.LivePlayActivity
import com.brivonex.live.ui.detail.bottombar.LiveChatFragment
import com.brivonex.live.ui.detail.bottombar.LiveShareDialog
import com.brivonex.live.ui.detail.bottombar.ReplayChatFragment
import com.brivonex.live.ui.livelist.fragment.ReviewFragment
import com.brivonex.live.ui.poster.PosterActivity
import com.brivonex.live_export.data.LiveListItemData
import com.brivonex.testing.Server
import com.brivonex.testing.tap
import com.brivonex.testing.waitUntil
import com.chad.library.adapter.base.BaseBinderAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.State

@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {

    /**
     * Null both when the view is missing and when it or any parent is hidden, so waitUntil can
     * wait for a state's text to appear.
     */
    private fun stateText(activity: LivePlayActivity, id: Int): String? =
        activity.rootDelegate.rootView.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()

    @Test
    fun deepLinkOpensTheDetailInItsState() {
        Server.start()
        // Not begun yet: the count-down, no video.
        var activity = openRoom(4, "R1004")
        // The room id reaches the screen inside the intent's router bundle.
        assertEquals(4, activity.intent.getBundleExtra("router_bundle")!!.getInt("live_id"))
        waitUntil { activity.playBinding != null }
        val play = activity.playBinding!!
        assertEquals(View.VISIBLE, play.playStatusLayout.visibility)
        assertEquals(View.GONE, play.videoView.visibility)
        // The count-down is measured in minutes (分) because the room starts later.
        assertTrue(play.countDownText.text.toString().contains("分"))

        // Taken off the shelf: the empty state and no room.
        activity = openRoom(6, "R1006")
        // The tip is shown only after the detail answer arrives, so the test waits for it before
        // comparing.
        waitUntil { stateText(activity, R.id.tv_tip) != null }
        assertEquals(activity.getString(R.string.live_take_shelf_tip), stateText(activity, R.id.tv_tip))
        // Neither the live nor the replay layout is built for a room taken off the shelf.
        assertNull(activity.playBinding)
        assertNull(activity.replayBinding)
    }

    @Test
    fun aReplayFromTheReviewListPlaysOnWithItsChat() {
        Server.start()
        val live = liveTab()
        tap(viewWithText(live.requireView(), live.getString(R.string.live_review))!!)
        val review = live.childFragmentManager.fragments.filterIsInstance<ReviewFragment>().first()
        val list = review.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val items = (list.adapter as BaseBinderAdapter).data
        // The list fills asynchronously, so the test waits for room 1 before looking up its row.
        waitUntil { items.any { it is LiveListItemData && it.id == 1 } }
        tap(row(list, items.indexOfFirst { it is LiveListItemData && it.id == 1 }))

        // Ended with a recording: the replay room, playing it once prepared, with its chat.
        val screen = openedRoom()
        val activity = screen.get()
        // A seekable progress bar means the recording is prepared and its length is known.
        waitUntil { activity.replayBinding?.replayRoom?.binding?.progressBar?.isCanSeek == true }
        val room = activity.replayBinding!!.replayRoom.binding
        // 90 minutes in milliseconds: 90 × 60,000 = 5,400,000.
        assertEquals(90 * 60_000, room.progressBar.max)
        openTab(activity, "聊天")
        val chat = activity.supportFragmentManager.fragments.filterIsInstance<ReplayChatFragment>().first()
        waitUntil { chat.view != null && chat.mBinding.rvChat.adapter!!.itemCount > 0 }
        assertTrue(!chat.mBinding.tvChatContent.isEnabled)
        // Only the speakers' messages go to the second list, so it has fewer rows than the full
        // chat.
        assertTrue(chat.mBinding.rvJustSpeaker.adapter!!.itemCount < chat.mBinding.rvChat.adapter!!.itemCount)
        tap(chat.mBinding.llJustSpeaker)
        assertEquals(View.VISIBLE, chat.mBinding.rvJustSpeaker.visibility)

        // While it plays, the seek bar and the play time follow it.
        passTime(5000)
        assertTrue(room.progressBar.progress >= 5000)
        // The time label is derived from the bar's position, so both must advance together.
        assertEquals(TimeFormatter.formatMinutesSeconds(room.progressBar.progress.toLong()), room.currentTimeText.text.toString())
        // Left for the home screen: it pauses there; back, it plays on from there.
        val player = activity.replayBinding!!.replayVideoView.player
        screen.pause().stop()
        val left = player.currentPosition
        passTime(5000)
        // Comparing a list gives one failure message with both values; the position must stay
        // frozen through the 5 s away.
        assertEquals(listOf(false, left), listOf(player.isPlaying, player.currentPosition))
        screen.restart().resume()
        passTime(2000)
        // After 2 s the position must be 2–3 s past where it stopped. For example, leaving at
        // 5,200 allows 7,200 to 8,200.
        assertTrue(player.isPlaying && player.currentPosition in left + 2000..left + 3000)
        tap(room.replayCloseIcon)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aReplayChatThatComesWhileSpeakersAloneShowIsInTheFullListToo() {
        val server = Server.start()
        // The room is opened while this thread holds the server state's lock, and the lock is
        // taken again for the chat tab, so the chat reply is held back until the speaker-only list
        // is showing.
        val screen = synchronized(server.state()) { openRoomScreen(1, "R1001") }
        // The detail comes (a task waits on the main thread); the chat it asks for is held back.
        val end = System.currentTimeMillis() + 10_000
        // This polls the real clock instead of running the looper, so the posted detail task stays
        // queued. check throws "timed out" after 10 s.
        while (shadowOf(Looper.getMainLooper()).isIdle) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
        }
        val activity = screen.get()
        val chat = synchronized(server.state()) {
            waitUntil { activity.replayBinding != null }
            openTab(activity, "聊天")
            activity.supportFragmentManager.fragments.filterIsInstance<ReplayChatFragment>().first()
                .also { tap(it.mBinding.llJustSpeaker) }
        }
        // The held chat arrives only once the lock is released, while the speaker-only list is on.
        waitUntil { chat.mBinding.rvJustSpeaker.adapter!!.itemCount > 0 }
        tap(chat.mBinding.llJustSpeaker)
        assertEquals(View.VISIBLE, chat.mBinding.rvChat.visibility)
        // All 4 messages must be in the full list, including those that arrived while it was
        // hidden.
        assertEquals(4, chat.mBinding.rvChat.adapter!!.itemCount)
    }

    @Test
    fun aReplayRoomBroughtBackAfterItsProcessWentShowsItsChat() {
        Server.start()
        val screen = openRoomScreen(1, "R1001")
        waitUntil { screen.get().replayBinding != null }
        openTab(screen.get(), "聊天")
        val saved = Bundle().also { screen.saveInstanceState(it) }
        // The saved bundle is taken before the destroy, as the system would do.
        screen.pause().stop().destroy()
        // A new process: what the classes held is gone; the system recreates the screen from its state.
        ReplayChatFragment::class.java.getField("mLiveDetailData").set(null, null)
        val again = Robolectric.buildActivity(LivePlayActivity::class.java, screen.get().intent).setup(saved).get()
        waitUntil { again.replayBinding != null }
        openTab(again, "聊天")
        // single() fails if the restored fragment and the tab's fragment both exist.
        val chat = again.supportFragmentManager.fragments.filterIsInstance<ReplayChatFragment>().single()
        waitUntil { chat.mBinding.rvChat.adapter!!.itemCount == 4 }
        assertFalse(chat.mBinding.tvChatContent.isEnabled)
    }

    @Test
    fun anErrorOffersRetryThatLoadsTheDetail() {
        Server.start()
        val activity = openRoom(7, "R1007")
        // Room 7 is not in the server state, so loading the detail fails and the retry text shows.
        waitUntil { stateText(activity, R.id.tv_net_retry) != null }
        assertNull(activity.playBinding)
        // The room comes to be; retry loads it.
        val st = Server.server.state()
        // The state is changed under its lock, the same one the test holds elsewhere to hold back
        // the server's replies.
        synchronized(st) {
            st.liveRooms.add(State.LiveRoom().apply {
                id = 7; roomId = "R1007"; title = "新直播"; takeShelf = true
                // The room starts an hour ahead, so retry should land in the not-begun layout.
                start = System.currentTimeMillis() + 3_600_000; end = start + 3_600_000
            })
        }
        tap(activity.rootDelegate.rootView.findViewById(R.id.tv_net_retry))
        waitUntil { activity.playBinding != null }
        assertEquals(View.VISIBLE, activity.playBinding!!.playStatusLayout.visibility)
        // The room is removed so that room 7 does not stay in the server state after the test.
        synchronized(st) { st.liveRooms.removeIf { it.id == 7 } }
    }

    @Test
    fun theLiveRoomPlaysAndItsChatFollowsTheRoom() {
        Server.start()
        val login = Server.login("13800000071")
        val banner = liveTab().requireView().findViewById<Banner<*, *>>(R.id.banner)
        waitUntil { banner.visibility == View.VISIBLE }
        tap(bannerPage(banner, 0)) // the playing room's page
        // The banner tap is recorded as an analytics click carrying the room id.
        assertEquals("R1003", SensorsDataAPI.sharedInstance().events.last { it.name == "ncme_advertising_click" }.properties.getString("advertising_id"))
        val screen = openedRoom()
        val activity = screen.get()
        waitUntil { activity.playBinding != null }
        val play = activity.playBinding!!
        assertEquals(View.GONE, play.playStatusLayout.visibility)

        openTab(activity, "聊天")
        assertTrue(LivePlayerManager.getInstance().isChatViewEnabled)
        assertTrue(!LivePlayerManager.getInstance().isPdfViewEnabled)
        val chat = activity.supportFragmentManager.fragments.filterIsInstance<LiveChatFragment>().first()
        // liveInfo is set by DWLive.start, so once it is non-null the room's stream has started.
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
        // The viewer's message, the host's message and the broadcast each add one row. Only the
        // host's message also goes to the speakers' list.
        waitUntil { rows(binding.rvChat) == base + 3 }
        assertEquals(speakers + 1, rows(binding.rvJustSpeaker))
        // Left for the home screen: the stream stops and the room shows its end; back, it plays again, the chat as it was.
        assertTrue(play.videoView.player.isPlaying)
        screen.pause().stop()
        assertFalse(play.videoView.player.isPlaying)
        // The end event is posted, so the tips view shows only after the looper runs it.
        waitUntil { play.roomLayout.tipsView.visibility == View.VISIBLE }
        screen.restart().resume()
        waitUntil { play.videoView.player.isPlaying && play.roomLayout.tipsView.visibility == View.GONE }
        // Coming back must neither lose nor repeat rows.
        assertEquals(listOf(base + 3, speakers + 1), listOf(rows(binding.rvChat), rows(binding.rvJustSpeaker)))
        // Rows take their own height: the list shows several.
        row(binding.rvChat, base + 2)
        assertTrue(binding.rvChat.childCount > 1)
        // Speaker only.
        tap(binding.llJustSpeaker)
        assertEquals(View.GONE, binding.rvChat.visibility)
        assertEquals(View.VISIBLE, binding.rvJustSpeaker.visibility)
        assertTrue(row(binding.rvJustSpeaker, 0).height < binding.rvJustSpeaker.height)

        // Banned: the input is off and the viewer's message reaches only the viewer.
        live.publisherBanChat(1)
        waitUntil { !binding.tvChatContent.isEnabled }
        live.sendPublicChatMsg("被禁言时")
        // The banned message still makes a row for the viewer, although DWLive does not keep it
        // for the room: base + 4.
        waitUntil { rows(binding.rvChat) == base + 4 }
        live.publisherUnBanChat(1)
        waitUntil { binding.tvChatContent.isEnabled }
        // The host deletes the viewer's messages and the broadcast.
        live.publisherDeleteChat(login.userId)
        // Both of the viewer's messages go, leaving the host's message and the broadcast: base + 4
        // − 2.
        waitUntil { rows(binding.rvChat) == base + 2 }
        live.publisherDeleteBroadcast(broadcast)
        // Only the host's message is left: base + 1.
        waitUntil { rows(binding.rvChat) == base + 1 }

        // The share button over the video: the share list names each platform and offers the room's poster.
        tap(play.roomLayout.findViewById(R.id.iv_share))
        val share = activity.bottomBar!!.childFragmentManager.findFragmentByTag("share") as LiveShareDialog
        val platforms = share.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The list fills after the dialog shows, so the test waits for all five rows.
        waitUntil { platforms.childCount == 5 }
        assertEquals(listOf("微信好友", "朋友圈", "微博", "复制链接", "生成海报"), texts(platforms))
        // The label's parent is the tapped row, so the tap hits the row's click target.
        tap(viewWithText(platforms, "生成海报")!!.parent as View)
        val poster = startedScreen()!!
        assertEquals(PosterActivity::class.java.name, poster.component?.className)
        val sent = poster.getBundleExtra("router_bundle")!!
        // The poster screen gets the room's id, its room id and status 1.
        assertEquals(listOf(3, "R1003", 1), listOf(sent.getInt("live_id"), sent.getString("room_id"), sent.getInt("status")))

        tap(play.roomLayout.findViewById(R.id.iv_live_close))
        assertTrue(activity.isFinishing)
    }
}
