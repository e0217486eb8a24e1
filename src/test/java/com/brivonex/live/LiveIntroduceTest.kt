package com.brivonex.live

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bokecc.sdk.mobile.live.DWLive
import com.brivonex.login.ui.SmsLoginActivity
import com.brivonex.live.ui.detail.activity.LivePlayActivity
import com.brivonex.live.ui.detail.bottombar.BottomBar
import com.brivonex.live.ui.detail.bottombar.LiveChatFragment
import com.brivonex.live.ui.detail.bottombar.LiveShareDialog
import com.brivonex.live.ui.detail.bottombar.SpeakerInfoDialog
import com.brivonex.live.widegt.ChatInputDialog
import com.brivonex.login.service.LoginServiceImp
import com.brivonex.testing.Server
import com.brivonex.testing.routerOnThisApp
import com.brivonex.testing.tap
import com.brivonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LiveIntroduceTest {

    private fun bottomBar(activity: LivePlayActivity): BottomBar {
        waitUntil { activity.bottomBar?.view != null }
        return activity.bottomBar!!
    }

    private fun favouriteLives(token: String) =
        Server.post("live/getUserFavoriteLivePage", "{\"pageNum\":1}", token)["data"].asJsonObject["rows"].asJsonArray
            .map { it.asJsonObject["id"].asInt }

    @Test
    fun introductionCollectsSubscribesAndShares() {
        routerOnThisApp()
        Server.start()
        LoginServiceImp().logout()
        var bar = bottomBar(openRoom(5, "R1005"))
        // Without a login, collecting leads to the login screen.
        tap(bar.mBinding.llCollection)
        assertEquals(SmsLoginActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)

        val login = Server.login("13800000072")
        val activity = openRoom(5, "R1005")
        bar = bottomBar(activity)
        assertEquals("静脉治疗护理规范", bar.mBinding.tvLiveTitle.text.toString())
        assertEquals(1, bar.mBinding.recyclerView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, bar.mBinding.tvSubscribe.visibility)

        // Collect, then uncollect: the server keeps it.
        tap(bar.mBinding.llCollection)
        waitUntil { bar.mBinding.ivCollection.isSelected }
        assertEquals(listOf(5), favouriteLives(login.token))
        tap(bar.mBinding.llCollection)
        waitUntil { !bar.mBinding.ivCollection.isSelected }
        assertEquals(emptyList<Int>(), favouriteLives(login.token))

        // Subscribe: the bar comes back, and a second subscription is refused by the server.
        tap(bar.mBinding.tvSubscribe)
        waitUntil { bar.mBinding.tvSubscribe.visibility == View.GONE }
        assertEquals(View.VISIBLE, bar.mBinding.llBottomContainer.visibility)
        assertEquals(25901, Server.post("live/subscribe", "{\"id\":5,\"roomId\":\"R1005\"}", login.token)["status"].asInt)

        // The speaker's card.
        tap(row(bar.mBinding.recyclerView, 0))
        val speaker = bar.childFragmentManager.findFragmentByTag("speaker") as SpeakerInfoDialog
        val card = speaker.requireView()
        assertEquals("钱护士长", card.findViewById<android.widget.TextView>(R.id.tv_name).text.toString())
        assertEquals("主任护师", card.findViewById<android.widget.TextView>(R.id.tv_job_title).text.toString())
        assertEquals("市第一人民医院", card.findViewById<android.widget.TextView>(R.id.tv_hospital).text.toString())

        // The share list from the server; the link is copied.
        tap(bar.mBinding.llShare)
        val share = bar.childFragmentManager.findFragmentByTag("share") as LiveShareDialog
        val list = share.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        tap(row(list, 3))
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.toString().endsWith("h5/share/live/5"))
    }

    @Test
    fun chatInputRefusesEmptyTextAndSendsToTheRoom() {
        Server.start()
        Server.login("13800000073")
        val activity = openRoom(3, "R1003")
        waitUntil { activity.playBinding != null }
        openTab(activity, "聊天")
        val chat = activity.supportFragmentManager.fragments.filterIsInstance<LiveChatFragment>().first()
        waitUntil { DWLive.getInstance().liveInfo != null }
        val before = chat.mBinding.rvChat.adapter!!.itemCount
        tap(chat.mBinding.tvChatContent)
        val input = chat.childFragmentManager.findFragmentByTag("chat_input") as ChatInputDialog
        val edit = input.requireView().findViewById<EditText>(R.id.et_speak)
        edit.setText("   ")
        tap(input.requireView().findViewById(R.id.tv_send))
        assertEquals(activity.getString(R.string.live_chat_can_not_empty), ShadowToast.getTextOfLatestToast())
        edit.setText("请问几点答疑")
        tap(input.requireView().findViewById(R.id.tv_send))
        waitUntil { chat.mBinding.rvChat.adapter!!.itemCount == before + 1 }
        assertFalse(input.isAdded)

        // Prefilled text shows in the box.
        val prefilled = ChatInputDialog().apply { arguments = Bundle().apply { putString("chat_input_content", "草稿") } }
        prefilled.show(activity.supportFragmentManager, "prefilled")
        ShadowLooper.idleMainLooper()
        assertEquals("草稿", prefilled.requireView().findViewById<EditText>(R.id.et_speak).text.toString())
    }
}
