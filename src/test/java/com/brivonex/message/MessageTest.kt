/*
 * Exercises the message module: the message centre with its system and interact tabs, and the
 * discussion-details screen. Screens are opened the way the app opens them, by jumpTo or an
 * ARouter build. started() then builds the activity from the intent that request produced, so the
 * route's extras are present. List rows are reached through holder(), which scrolls and idles the
 * main looper until the row is bound. Server records such as read marks, comments and likes are
 * read inside synchronized blocks on the object from Server.server.state().
 */
package com.brivonex.message

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.commlib.base.adapter.LiveTabPagerAdapter
import com.brivonex.database.keyvalue.DatabaseKeys
import com.brivonex.database.keyvalue.KeyValueStore
import com.brivonex.message.ui.DiscussionDetailsActivity
import com.brivonex.message.ui.MessageActivity
import com.brivonex.message.ui.adapter.InteractDiscussDetailAdapter
import com.brivonex.message.ui.fragment.InteractMessageFragment
import com.brivonex.message.ui.fragment.SystemMessageFragment
import com.brivonex.news.swipeMenuButton
import com.brivonex.news.ui.detail.ArticleDetailsActivity
import com.brivonex.news_export.dialog.DiscussDetailReplyDialog
import com.brivonex.service.jump.JumpUtil
import com.brivonex.testing.Server
import com.brivonex.testing.routerOnThisApp
import com.brivonex.testing.tap
import com.brivonex.testing.waitUntil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MessageTest {

    /**
     * A getter, so each use fetches the server's state object anew.
     */
    private val state get() = Server.server.state()

    /** The screen the app's last route request started, built from that request's intent. */
    private inline fun <reified A : Activity> started(): A {
        // Consumes the oldest started intent, so started must be called once per route request and
        // in the same order.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /** Opens the message centre the way a deep link does, logged in as [phone]. */
    private fun messageCentre(type: String, phone: String = "13800000001"): MessageActivity {
        // Server, login and routing are all set up before the jump, so the screen opens as the
        // given user.
        Server.start()
        Server.login(phone)
        routerOnThisApp()
        // The type picks the opening page: "interact" opens page 1 and "system" page 0, as the
        // first test checks.
        JumpUtil.INSTANCE.jumpTo("native://message/$type")
        return started()
    }

    /**
     * Pages come from the pager's adapter: index 0 is the system tab and 1 the interact tab.
     */
    private fun MessageActivity.page(index: Int) =
        (findViewById<ViewPager>(R.id.view_pager).adapter as LiveTabPagerAdapter).getItem(index)

    private fun RecyclerView.holder(position: Int): RecyclerView.ViewHolder {
        // A RecyclerView only binds holders for rows near the visible range, so a far row has no
        // holder until it is scrolled to.
        scrollToPosition(position)
        waitUntil {
            // Each poll idles the main looper by 20 ms of test time so the scroll's layout pass
            // can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            findViewHolderForAdapterPosition(position) != null
        }
        return findViewHolderForAdapterPosition(position)!!
    }

    @Test
    fun messageCentreOpensOnTheTabTheLinkNames() {
        val interact = messageCentre("interact")
        assertEquals("消息中心", interact.rootDelegate.titleBar.title)
        assertEquals(1, interact.findViewById<ViewPager>(R.id.view_pager).currentItem)
        assertTrue(interact.page(0) is SystemMessageFragment)
        assertTrue(interact.page(1) is InteractMessageFragment)

        // A second jump opens a new message centre, whose pager starts on page 0 for "system".
        JumpUtil.INSTANCE.jumpTo("native://message/system")
        assertEquals(0, started<MessageActivity>().findViewById<ViewPager>(R.id.view_pager).currentItem)
    }

    @Test
    fun systemMessageTapMarksItReadAndFollowsItsLink() {
        // Seeding the unread count with 1 lets the later checks see it drop to 0 and then stay at
        // 0.
        KeyValueStore.put(DatabaseKeys.MESSAGE_COUNT, 1)
        val fragment = messageCentre("system", "13800000003").page(0) as SystemMessageFragment
        // The system list loads from the server, so the test waits until all three rows are in the
        // adapter.
        waitUntil { (fragment.recyclerView?.adapter?.itemCount ?: 0) == 3 }
        val rows = fragment.listAdapter.data
        assertEquals(listOf("新指南发布", "直播预告", "欢迎使用"), rows.map { it.msgTitle })
        val list = fragment.recyclerView!!

        // Without a link a tap does nothing: the message stays unread.
        assertEquals(View.GONE, list.holder(2).itemView.findViewById<View>(R.id.tv_tip).visibility)
        tap(list.holder(2).itemView)
        assertFalse(rows[2].readStatus)
        // No intent is queued, which also keeps the started-activity queue empty for the next tap.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        // Row 0 carries a link. The tap marks it read, starts the web screen with the server's
        // base URL plus the article path, and changes the title's text colour.
        tap(list.holder(0).itemView)
        assertTrue(rows[0].readStatus)
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.brivonex.web.ui.CommWebViewActivity", web.component!!.className)
        assertEquals(Server.server.baseUrl() + "h5/article/a1001", web.getBundleExtra("router_bundle")!!.getString("h5_url"))
        assertEquals(0xFF999999.toInt(), list.holder(0).itemView.findViewById<TextView>(R.id.tv_title).currentTextColor)
        // The read is also sent to the server, whose read set for that user must become exactly
        // {3}.
        waitUntil { synchronized(state) { state.readMessages["u1003"] == setOf(3) } }
        // The unread count goes down with each message read, and no lower than 0.
        assertEquals(0, KeyValueStore.get(DatabaseKeys.MESSAGE_COUNT, 0))
        // A second read would take the count to -1, but it must stay at 0.
        tap(list.holder(1).itemView)
        assertTrue(rows[1].readStatus)
        assertEquals(0, KeyValueStore.get(DatabaseKeys.MESSAGE_COUNT, 0))
    }

    @Test
    fun interactMessagesOpenTheDiscussionAndTheArticle() {
        val fragment = messageCentre("interact").page(1) as InteractMessageFragment
        // At least two rows are needed, because the test uses both a reply row and a like row.
        waitUntil { (fragment.recyclerView?.adapter?.itemCount ?: 0) >= 2 }
        val rows = fragment.listAdapter.data
        val list = fragment.recyclerView!!
        // The positions come from the server's order, so the first reply under root comment c1
        // (type 2) and the first like (type 1) are looked up rather than fixed.
        val reply = rows.indexOfFirst { it.messageType == 2 && it.rootCommentId == "c1" }
        val like = rows.indexOfFirst { it.messageType == 1 }
        val replyRow = list.holder(reply).itemView
        // A reply row shows three texts, each with a fixed prefix before the server's content.
        assertEquals("回复了你：谢谢老师解答。", replyRow.findViewById<TextView>(R.id.tv_reply).text.toString())
        assertEquals("我的评论：同意，老年患者可个体化放宽。", replyRow.findViewById<TextView>(R.id.tv_my_comment).text.toString())
        assertEquals("原文：2024高血压诊疗指南解读", replyRow.findViewById<TextView>(R.id.tv_article).text.toString())
        assertEquals("赞了你的评论", list.holder(like).itemView.findViewById<TextView>(R.id.tv_reply).text.toString())

        // Tapping the row opens the discussion for its root comment and tags the flow source in
        // the router bundle.
        tap(list.holder(reply).itemView)
        val details = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DiscussionDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("c1", details.getBundleExtra("router_bundle")!!.getString("comment_id"))
        assertEquals("站内信-互动消息", details.getBundleExtra("router_bundle")!!.getString("article_flow_source"))

        // Clearing the recorded analytics events first lets single() below find exactly the one
        // click made by this tap.
        SensorsDataAPI.sharedInstance().events.clear()
        // Tapping only the article text opens the article instead of the discussion, and records
        // an analytics event with the same flow source.
        tap(list.holder(reply).itemView.findViewById(R.id.tv_article))
        val article = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ArticleDetailsActivity::class.java.name, article.component!!.className)
        assertEquals("a1001", article.getBundleExtra("router_bundle")!!.getString("article_id"))
        val event = SensorsDataAPI.sharedInstance().events.single { it.name == "ncme_article_click" }
        assertEquals("a1001", event.properties.getString("article_id"))
        assertEquals("站内信-互动消息", event.properties.getString("article_flow_source"))
    }

    @Test
    fun discussionDetailsPagesRepliesLikesAndDeletesOwnReply() {
        val server = Server.start()
        // A second user writes the root comment and its replies, so none of these rows belong to
        // the user who later opens the screen.
        val other = Server.login("13800000002").token
        val root = Server.post("comment/addArticleComment", """{"articleId":"a1002","content":"讨论根评论"}""", other)
            .getAsJsonObject("data")["id"].asString
        // 11 replies plus the root make 12 rows; the first page holds 11 (root and replies 0 to
        // 9), so reply 10 only arrives with load-more.
        repeat(11) {
            Server.post("comment/addArticleReplyComment",
                """{"articleId":"a1002","content":"回复$it","parentId":"$root","rootCommentId":"$root"}""", other)
        }
        // Logs back in as the default user, the user whose own reply is later swipeable.
        Server.login()
        routerOnThisApp()
        // A comment the server no longer has shows the error view.
        ARouter.getInstance().build("/message/DiscussionDetailsActivity")
            .withBundle("router_bundle", Bundle().apply { putString("comment_id", "c0") }).navigation()
        val missing = started<DiscussionDetailsActivity>()
        // isShown also requires every ancestor to be visible, so this waits until the retry view
        // is actually on screen.
        waitUntil { missing.findViewById<View>(R.id.tv_net_retry)?.isShown == true }

        val args = Bundle().apply { putString("comment_id", root) }
        ARouter.getInstance().build("/message/DiscussionDetailsActivity").withBundle("router_bundle", args).navigation()
        val screen = started<DiscussionDetailsActivity>()
        assertEquals("讨论详情", screen.rootDelegate.titleBar.title)
        val list = screen.findViewById<SwipeRecyclerView>(R.id.rv_reply)
        // The adapter's list object is kept and polled, so the later checks rely on the adapter
        // changing this same list.
        val data = (list.originAdapter as InteractDiscussDetailAdapter).data
        // The first page holds the root comment at index 0 and ten replies.
        waitUntil { data.size == 11 }
        assertEquals("讨论根评论", data[0].content)
        // autoLoadMore starts the refresh layout's load-more, and each poll idles the looper by 50
        // ms so its callbacks and the request can complete.
        screen.findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoLoadMore()
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            data.size == 12
        }
        // The reply numbered 10 lands at index 11, after the root and replies 0 to 9.
        assertEquals("回复10", data[11].content)

        // Reply to the root comment through the reply dialog: the new reply shows under it.
        tap(screen.findViewById(R.id.tv_discuss_text))
        // The tap shows the reply dialog as a fragment tagged "discussDetailReplyDialog" in the
        // activity's fragment manager.
        val dialog = screen.supportFragmentManager.findFragmentByTag("discussDetailReplyDialog") as DiscussDetailReplyDialog
        dialog.requireView().findViewById<EditText>(R.id.et_speak).setText("我来回复")
        tap(dialog.requireView().findViewById(R.id.tv_send))
        // The new reply makes 13 rows and is inserted at index 1, right after the root, rather
        // than appended.
        waitUntil { data.size == 13 }
        val mine = data[1]
        assertEquals("我来回复" to "u1001", mine.content to mine.userId)
        // The server stored the new reply with the root comment as its parent.
        synchronized(state) { assertEquals(root, state.comments[mine.id]!!.parentId) }
        // Only one's own rows can be swiped to delete, after the insert too.
        assertEquals(listOf(1), (0 until data.size).filter { list.isSwipeItemMenuEnabled(it) })

        // Row 2 is another user's reply. Liking it sets isLike and likeNum 1 and records the
        // current user on the server, and a second tap undoes both.
        tap(list.holder(2).itemView.findViewById(R.id.iv_praise))
        waitUntil { data[2].isLike }
        assertEquals(1, data[2].likeNum)
        synchronized(state) { assertTrue(state.comments[data[2].id]!!.likes.containsKey("u1001")) }
        tap(list.holder(2).itemView.findViewById(R.id.iv_praise))
        waitUntil { !data[2].isLike }
        assertEquals(0, data[2].likeNum)

        // The swipe menu button on the user's own row deletes it. The row leaves the list (13 to
        // 12) while the server keeps the comment marked deleted.
        tap(list.holder(1).itemView.swipeMenuButton())
        waitUntil { data.size == 12 }
        assertFalse(data.any { it.id == mine.id })
        synchronized(state) { assertTrue(state.comments[mine.id]!!.deleted) }
        // After the delete no row belongs to the current user, so no position is swipeable.
        assertEquals(emptyList<Int>(), (0 until data.size).filter { list.isSwipeItemMenuEnabled(it) })
        // Deletes the root comment with the token of the user who wrote it.
        Server.post("comment/deleteComment", """{"articleId":"a1002","id":"$root"}""", other)
    }
}
