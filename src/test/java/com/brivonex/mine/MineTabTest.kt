/*
 * Tests MineFragment as the mine tab of MainActivity. mainScreen opens MainActivity with the mine
 * tab type in "router_bundle", and mineTab finds the fragment by that tab's tag. started pops the
 * class name of the next started activity, or gives null when none started. The tests cover the
 * signed-out and signed-in header and the screens each entry opens. They also cover the NCME
 * entry's two outcomes, the invite dialog surviving a recreate, and the invite dialog's share
 * targets with their analytics events.
 */
package com.brivonex.mine

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivonex.database.keyvalue.DatabaseKeys
import com.brivonex.database.keyvalue.KeyValueStore
import com.brivonex.login.service.LoginServiceImp
import com.brivonex.login.ui.ncme.AccreditActivity
import com.brivonex.main.ui.MainActivity
import com.brivonex.mine.share.ShareDialog
import com.brivonex.mine.ui.MineFragment
import com.brivonex.mine.ui.collection.MyCollectionActivity
import com.brivonex.mine.ui.setting.SettingCenterActivity
import com.brivonex.mine.ui.userinfo.UserInfoActivity
import com.brivonex.testing.Server
import com.brivonex.testing.installWeChat
import com.brivonex.testing.routerOnThisApp
import com.brivonex.testing.sentToWeChat
import com.brivonex.testing.tap
import com.brivonex.testing.waitUntil
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.brivonex.login.ui.SmsLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    /** The main screen opened on its mine tab. */
    private fun mainScreen(): ActivityController<MainActivity> {
        // The tab type travels inside the "router_bundle" bundle, where routed starts put it.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("router_bundle", Bundle().apply { putString("main_activity_tab_type", MainActivity.MAIN_TAB_MINE) })
        // setup() runs create, start, resume and makes the activity visible, so the tab's view
        // exists; the controller is returned so a test can recreate the activity.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /**
     * By default each call builds a new MainActivity, so calling it after a login change gives a
     * screen that reads the new login.
     */
    private fun mineTab(main: MainActivity = mainScreen().get()) =
        main.supportFragmentManager.findFragmentByTag(MainActivity.MAIN_TAB_MINE) as MineFragment

    /**
     * The ?. chain gives null when no activity was started, which the NCME check relies on.
     */
    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    @Test
    fun mineTabShowsTheLoginAndLeadsToItsScreens() {
        routerOnThisApp()
        Server.start()
        // tab and view are reassigned after login, because this screen was built while signed out.
        var tab = mineTab()
        var view = tab.requireView()
        assertEquals(tab.getString(R.string.mine_login_register), view.findViewById<TextView>(R.id.tv_nick_name).text.toString())
        // The message count badge is hidden while signed out.
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_message_count).visibility)
        // Collection needs a login: without one the login screen opens instead.
        tap(view.findViewById(R.id.tv_collection))
        assertEquals(SmsLoginActivity::class.java.name, started())

        val login = Server.login()
        // The count is saved before the new screen is built, so its badge reads "3".
        KeyValueStore.put(DatabaseKeys.MESSAGE_COUNT, 3)
        tab = mineTab()
        view = tab.requireView()
        assertEquals(login.userName, view.findViewById<TextView>(R.id.tv_nick_name).text.toString())
        assertEquals("3", view.findViewById<TextView>(R.id.tv_message_count).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_message_count).visibility)
        tap(view.findViewById(R.id.tv_collection))
        assertEquals(MyCollectionActivity::class.java.name, started())
        tap(view.findViewById(R.id.tv_setting))
        assertEquals(SettingCenterActivity::class.java.name, started())
        tap(view.findViewById(R.id.ll_info))
        assertEquals(UserInfoActivity::class.java.name, started())
        // NCME中心: a login that has not agreed to the NCME authorisation opens it; one that has goes to the NCME tab.
        LoginServiceImp().saveLoginData(login.apply { hasAgreeNcme = false })
        tap(view.findViewById(R.id.tv_ncme_center))
        assertEquals(AccreditActivity::class.java.name, started())
        LoginServiceImp().saveLoginData(login.apply { hasAgreeNcme = true })
        tap(view.findViewById(R.id.tv_ncme_center))
        // With the agreement in place no activity starts; the switch to the NCME tab happens
        // inside the same MainActivity.
        assertNull(started())
        assertEquals(MainActivity.MAIN_TAB_NCME, (tab.requireActivity() as MainActivity).currentTab)

        // The nickname changed elsewhere shows when the person comes back to the tab.
        LoginServiceImp().saveLoginData(login.apply { userName = "新昵称" })
        val tabs = tab.requireActivity().findViewById<ViewGroup>(R.id.ll_main_tabs)
        // Tapping the tab entry with that title makes the fragment reread the saved login. The old
        // view is checked, so the fragment must update its existing views.
        tap((0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.first { it.text == "我的" })
        assertEquals("新昵称", view.findViewById<TextView>(R.id.tv_nick_name).text.toString())
    }

    @Test
    fun theInviteDialogKeepsItsListWhenTheScreenTurns() {
        Server.start()
        routerOnThisApp()
        val main = mainScreen()
        // A local function, so each call looks the fragment up again; that matters after recreate
        // replaces it.
        fun tab() = mineTab(main.get())
        tap(tab().requireView().findViewById(R.id.tv_invite_friend))
        // The dialog appears asynchronously, so the test waits for its view before recreating.
        waitUntil { tab().childFragmentManager.findFragmentByTag("ShareDialog")?.view != null }
        // recreate destroys and rebuilds the activity, and the dialog must come back through the
        // child fragment manager with its four items.
        main.recreate()
        val dialog = tab().childFragmentManager.findFragmentByTag("ShareDialog") as ShareDialog
        waitUntil { dialog.view != null }
        assertEquals(4, dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun inviteFriendSharesToWeChatAndCopiesTheLink() {
        Server.start()
        routerOnThisApp()
        // WeChat must appear installed for the two WeChat targets to send a request that
        // sentToWeChat can read back.
        installWeChat()
        SensorsDataAPI.sharedInstance().events.clear()
        val tab = mineTab()
        tap(tab.requireView().findViewById(R.id.tv_invite_friend))

        // The dialog is looked up again on every call, because each share closes it and the next
        // tap opens a new one.
        fun dialog(): ShareDialog? {
            waitUntil { tab.childFragmentManager.findFragmentByTag("ShareDialog")?.view != null }
            return tab.childFragmentManager.findFragmentByTag("ShareDialog") as ShareDialog?
        }
        fun item(position: Int): View {
            val list = dialog()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            // Items are read from holders that are already bound; all four must be bound without
            // scrolling, or !! fails.
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        val names = (0 until 4).map { item(it).findViewById<TextView>(R.id.tv_platform).text.toString() }
        assertEquals(listOf("微信好友", "朋友圈", "新浪微博", "复制链接"), names)

        // The expected link is the server's base URL plus the invite path.
        val link = Server.start().baseUrl() + "h5/invite"
        tap(item(0))
        val page = sentToWeChat() as SendMessageToWX.Req
        // One list compares URL, title, description, thumbnail presence and scene together, so a
        // failure shows all five values.
        assertEquals(listOf(link, "邀请你使用医护在线", "资讯、直播、课程，一起学习", true, SendMessageToWX.Req.WXSceneSession), page.message.run {
            listOf((mediaObject as WXWebpageObject).webpageUrl, title, description, thumbData.isNotEmpty(), page.scene) })
        // Each share closes the dialog, so it is opened again before the next target.
        tap(tab.requireView().findViewById(R.id.tv_invite_friend))
        tap(item(1))
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, (sentToWeChat() as SendMessageToWX.Req).scene)
        tap(tab.requireView().findViewById(R.id.tv_invite_friend))
        // Item 3 copies the link. Item 2 is never tapped, so the analytics list below has three
        // entries.
        tap(item(3))
        val clipboard = tab.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Idling lets the dismissal that follows the copy finish before the test checks that the
        // dialog is gone.
        ShadowLooper.idleMainLooper()
        assertNull(tab.childFragmentManager.findFragmentByTag("ShareDialog"))
        // One analytics event per share tap, in tap order, each naming its channel.
        assertEquals(listOf("微信好友", "朋友圈", "复制链接"),
            SensorsDataAPI.sharedInstance().events.filter { it.name == "ncme_invite_friend" }.map { it.properties.getString("share_channel") })
    }
}
