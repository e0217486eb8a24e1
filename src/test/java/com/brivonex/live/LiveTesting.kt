/*
 * Shared helpers for the live tests. They start a StubServer and point ApiConfig at it, build the
 * main screen on its live tab, and open rooms through the app's deep-link router. They also seed
 * the server with rooms, log in over plain HTTP, and find views such as banner pages, rows, tabs
 * and the state layout. The router has to be bound to the current test's app before any screen is
 * built or jump is made, which is why several helpers call routerOnThisApp first. Screens the app
 * starts are never launched on their own. They are read as intents with startedScreen and then
 * built with Robolectric, and main-looper time moves only when passTime or waitUntil runs it.
 */
package com.brivonex.live

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brivonex.basenet.ApiConfig
import com.brivonex.live.ui.LiveFragment
import com.brivonex.live.ui.detail.activity.LivePlayActivity
import com.brivonex.main.ui.MainActivity
import com.brivonex.service.jump.JumpUtil
import com.brivonex.login.service.LoginServiceImp
import com.brivonex.login_export.data.LoginData
import com.brivonex.testing.routerOnThisApp
import com.brivonex.testing.tap
import com.brivonex.testing.waitUntil
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.youth.banner.Banner
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.brivonex.commlib.widget.netstate.MultipleStateLayout
import stubserver.State
import stubserver.StubServer
import java.time.Duration

/**
 * A server stand-in of its own for each test (the lists' tests change its rooms), with ApiConfig
 * pointed at it and the router on this test's app.
 */
fun liveServer(port: Int = 0): StubServer = StubServer.start(port).also { ApiConfig.baseUrl = it.baseUrl(); routerOnThisApp() }

/** The live tab of the app's main screen. */
fun liveTab(): LiveFragment {
    // Robolectric gives every test a fresh application, so the router is bound again before
    // MainActivity resolves its routes.
    routerOnThisApp()
    // The tab is chosen by MAIN_TAB_LIVE in router_bundle; the same constant is the fragment tag
    // looked up below.
    val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        .putExtra("router_bundle", Bundle().apply { putString("main_activity_tab_type", MainActivity.MAIN_TAB_LIVE) })
    // setup() takes the activity through create, start and resume and makes it visible, so the tab
    // fragment is attached.
    val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    // Throws if no fragment has that tag or it is not a LiveFragment.
    return main.supportFragmentManager.findFragmentByTag(MainActivity.MAIN_TAB_LIVE) as LiveFragment
}

/** The room the app opened, as its own screen. */
fun openedRoom(): ActivityController<LivePlayActivity> {
    // nextStartedActivity removes the intent it returns, so the !! fails if the app started
    // nothing since the last read.
    val started = startedScreen()!!
    assertEquals(LivePlayActivity::class.java.name, started.component?.className)
    // The app only recorded the start, so the activity is built here from the very intent it asked
    // for.
    return Robolectric.buildActivity(LivePlayActivity::class.java, started).setup()
}

/** The room [id] as its deep link opens it. */
fun openRoom(id: Int, roomId: String): LivePlayActivity = openRoomScreen(id, roomId).get()

/**
 * The room's id and roomId travel in the deep link's query; JumpUtil starts LivePlayActivity, and
 * openedRoom picks it up.
 */
fun openRoomScreen(id: Int, roomId: String): ActivityController<LivePlayActivity> {
    routerOnThisApp()
    JumpUtil.INSTANCE.jumpTo("native://live/livedetail?id=$id&roomId=$roomId")
    return openedRoom()
}

/** Banner page [index], brought on screen. */
fun bannerPage(banner: Banner<*, *>, index: Int): View {
    // Adapter positions are offset by one from data indices, matching the banner's leading looping
    // page: data page 2 is adapter position 3. Passing false jumps without smooth scrolling.
    banner.setCurrentItem(index + 1, false)
    // Relies on the banner's layout: its first child is the ViewPager2, and that pager's first
    // child is its RecyclerView.
    val pages = (banner.getChildAt(0) as ViewPager2).getChildAt(0) as RecyclerView
    // The holder exists only once the pager has laid out the page, so the helper waits for it.
    waitUntil { pages.findViewHolderForAdapterPosition(index + 1) != null }
    return pages.findViewHolderForAdapterPosition(index + 1)!!.itemView
}

/** The state layout RootDelegate put over [fragment]'s own content (its children have their own). */
fun stateLayout(fragment: Fragment): MultipleStateLayout {
    // Only direct children of fl_content are searched, so state layouts inside child fragments are
    // not matched; first throws if there is none.
    val content = fragment.requireView().findViewById<ViewGroup>(com.brivonex.commlib.R.id.fl_content)
    return (0 until content.childCount).map { content.getChildAt(it) }.first { it is MultipleStateLayout } as MultipleStateLayout
}

/** A live room for the server's state, starting at [start] (epoch ms) and lasting an hour. */
fun room(id: Int, start: Long, title: String = "直播$id") = State.LiveRoom().apply {
    this.id = id
    roomId = "R$id"
    this.title = title
    cover = "img/live-$id.png"
    speakNameList = listOf("讲者$id")
    this.start = start
    end = start + 3_600_000
}

/** Logs [phone] in at [server] with the code it sends, and saves the login as the app does. */
fun login(server: StubServer, phone: String = "13800000001"): LoginData {
    // Posts JSON under the API prefix and parses the reply as a JsonObject; use closes the
    // response, and body!! fails on a reply with no body.
    fun post(path: String, body: String): JsonObject {
        val request = Request.Builder().url(server.baseUrl() + "v1/api/medic/app/" + path)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { return Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
    }
    // The server only knows a code for this phone once one has been requested, which lastCode then
    // reads.
    post("user/sendVerification", "{\"phone\":\"$phone\"}")
    val data = post("user/login/verification", "{\"phone\":\"$phone\",\"captcha\":\"${server.lastCode(phone)}\"}")["data"]
    // Saving through LoginServiceImp makes the app treat this user as logged in, just as a login
    // from the UI would.
    return Gson().fromJson(data, LoginData::class.java).also { LoginServiceImp().saveLoginData(it) }
}

/** Shows [fragment] in an activity, as a screen that hosts it would. */
fun <F : Fragment> host(fragment: F): F {
    // A plain AppCompatActivity hosts the fragment; commitNow attaches it synchronously, and idle
    // then runs whatever it posted.
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    shadowOf(Looper.getMainLooper()).idle()
    return fragment
}

/** The screen the app opened last, or null. */
fun startedScreen(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** Lets time pass on the main thread (animations, delayed posts). */
fun passTime(millis: Long) {
    // Moves the looper's clock forward and runs every task that falls due within that time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}

/**
 * Depth first, it returns the first TextView whose whole text matches; unlike texts, it also finds
 * hidden views.
 */
fun viewWithText(view: View, text: String): View? =
    if (view is TextView && view.text.toString() == text) view
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { viewWithText(group.getChildAt(it), text) } }

/** The room's tab bar shows its titles; a tap on one shows its page. */
fun openTab(room: LivePlayActivity, title: String) {
    // A live room has playBinding and a replay has replayBinding; live is tried first, and !!
    // fails if neither is set.
    val (tabs, pager) = room.playBinding?.run { tabIndicator to viewPager } ?: room.replayBinding!!.run { tabIndicator to viewPager }
    // Tapping before the pager has a width could leave the page unchanged, so the helper waits for
    // layout.
    waitUntil { pager.width > 0 }
    // The bar must show exactly these two titles, in this order.
    assertEquals(listOf("简介", "聊天"), texts(tabs))
    tap(viewWithText(tabs, title)!!)
    // The title's position in the bar is the page index the pager should move to.
    assertEquals(texts(tabs).indexOf(title), pager.currentItem)
}

/** The text a person reads in [view]: every visible TextView's text, in order. */
fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
    // Both INVISIBLE and GONE cut off the whole subtree.
    if (view.visibility != View.VISIBLE) return out
    // TextViews with empty text add nothing.
    if (view is TextView && view.text.isNotEmpty()) out += view.text.toString()
    // Every call appends to the same out list, so texts come in depth-first child order.
    if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    return out
}

/** The row of [recyclerView] at adapter position [position], scrolled into view. */
fun row(recyclerView: RecyclerView, position: Int): View {
    // Scrolling only asks for a layout, so the helper waits until the row is bound before
    // returning it.
    recyclerView.scrollToPosition(position)
    waitUntil { recyclerView.findViewHolderForAdapterPosition(position) != null }
    return recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
}
