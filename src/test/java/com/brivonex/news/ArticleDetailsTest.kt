/*
 * Opens the article screen the way the news list does and drives it against the shared stub
 * server. It covers showing and counting, liking, collecting, sharing and read-time tracking,
 * posting and deleting comments, replies and the discussion dialog, and the deleted and missing
 * states. Each test restarts the server and logs in its own phone number. It then checks both the
 * screen, through ArticleDetailsActivity's static accessors and its views, and the server's State,
 * read under the state's lock. Analytics are checked in the list of events that SensorsDataAPI
 * recorded.
 */
package com.brivonex.news

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.brivonex.commlib.widget.netstate.MultipleStateLayout
import com.brivonex.dialog.comm.CommDialog
import com.brivonex.login_export.data.LoginData
import com.brivonex.news.ui.detail.ArticleDetailsActivity
import com.brivonex.news_export.data.ArticleCommentData
import com.brivonex.news_export.dialog.DiscussDetailReplyDialog
import com.brivonex.testing.Server
import com.brivonex.testing.tap
import com.brivonex.testing.waitUntil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubserver.State

@RunWith(RobolectricTestRunner::class)
class ArticleDetailsTest {

    /**
     * A getter, so the state is looked up again on every use and follows the server that a test
     * has just started.
     */
    private val state: State get() = Server.server.state()
    /**
     * Kept so a test can move the screen through later lifecycle steps, such as the pause after
     * leaving the article.
     */
    private lateinit var controller: ActivityController<ArticleDetailsActivity>

    /** Starts the article's screen as a tap in the news list does. */
    private fun start(articleId: String): ArticleDetailsActivity {
        // The article id and the flow source go inside a bundle under router_bundle, the same
        // shape as the detail intent that NewsTabTest reads from a tapped list row.
        val intent = Intent(RuntimeEnvironment.getApplication(), ArticleDetailsActivity::class.java)
            .putExtra("router_bundle", Bundle().apply {
                putString("article_id", articleId)
                putString("article_flow_source", "推荐")
            })
        controller = Robolectric.buildActivity(ArticleDetailsActivity::class.java, intent).setup()
        return controller.get()
    }

    private fun open(articleId: String): ArticleDetailsActivity {
        val activity = start(articleId)
        // The article comes, and its counts and comments 800 ms later; a deleted or missing one shows its state.
        waitUntil { idleFor(50); binding(activity).llSpeakTip.visibility == View.VISIBLE || stateTip(activity) != null }
        return activity
    }

    private fun stateTip(activity: ArticleDetailsActivity): String? {
        // Returns the tip text of the first visible child of the screen's first
        // MultipleStateLayout. It returns null when that layout is hidden, which marks the loaded
        // state.
        val layout = activity.window.decorView.all(MultipleStateLayout::class.java).first()
        if (layout.visibility != View.VISIBLE) return null
        return (0 until layout.childCount).map { layout.getChildAt(it) }.firstOrNull { it.visibility == View.VISIBLE }
            ?.findViewById<TextView>(R.id.tv_tip)?.text?.toString()
    }

    private fun comments(activity: ArticleDetailsActivity) = ArticleDetailsActivity.getCommentList(activity)

    private fun binding(activity: ArticleDetailsActivity) = ArticleDetailsActivity.getBinding(activity)

    /** The input dialog the screen opened: types [text] and sends it; returns its hint. */
    private fun send(activity: ArticleDetailsActivity, text: String): String {
        // The screen shows the dialog asynchronously, so it is looked up only after the wait. The
        // hint is returned so callers can check whom a reply addresses.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("discussDetailReplyDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("discussDetailReplyDialog") as DiscussDetailReplyDialog
        val view = dialog.requireView()
        val input = view.findViewById<EditText>(R.id.et_speak).apply { setText(text) }
        tap(view.findViewById(R.id.tv_send))
        return input.hint.toString()
    }

    /** The row at [position] as it is tapped (the swipe layout wraps the adapter's own view). */
    private fun row(list: SwipeRecyclerView, position: Int): View {
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        // Waits until the row is bound, then climbs from its tv_nick to that view's parent, which
        // is the adapter's own row view that gets tapped.
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.tv_nick).parent as View
    }

    @Test
    fun articleShowsCountsAndIsLikedCollectedAndShared() {
        Server.start()
        val user = Server.login("13900000201")
        // a1002 has no comments, so the no-comment view appears once the delayed comment load
        // finishes. The view event carries the article's channel as the server gives it.
        val activity = open("a1002")
        val b = binding(activity)
        assertTrue(b.webView.url!!.endsWith("h5/article/a1002"))
        assertEquals(View.VISIBLE, b.llSpeakTip.visibility)
        assertEquals(View.GONE, b.tvLikeNum.visibility)
        waitUntil { b.tvNoComment.visibility == View.VISIBLE } // no comments came
        val view = SensorsDataAPI.sharedInstance().events.last { it.name == "ncme_article_view" }
        assertEquals("a1002", view.properties.getString("article_id"))
        assertEquals("心血管", view.properties.getString("article_channel"))

        // Liking toggles. The first tap shows the count 1 and records the user in likedBy. The
        // second tap hides the count again, since a zero count is not shown, and removes the user.
        tap(b.ivPraise)
        waitUntil { b.tvLikeNum.visibility == View.VISIBLE }
        assertEquals("1", b.tvLikeNum.text.toString())
        synchronized(state) { assertTrue(state.articles["a1002"]!!.likedBy.contains(user.userId)) }
        tap(b.ivPraise)
        waitUntil { b.tvLikeNum.visibility == View.GONE }
        synchronized(state) { assertFalse(state.articles["a1002"]!!.likedBy.contains(user.userId)) }

        // Collecting toggles the same way. The server keeps the collection as a favourite of type
        // 1 for this article id.
        tap(b.ivCollection)
        waitUntil { ArticleDetailsActivity.isCollectioned(activity) }
        synchronized(state) { assertTrue(state.favorites.any { it.userId == user.userId && it.type == "1" && it.contentId == "a1002" }) }
        tap(b.ivCollection)
        waitUntil { !ArticleDetailsActivity.isCollectioned(activity) }
        synchronized(state) { assertFalse(state.favorites.any { it.userId == user.userId && it.type == "1" && it.contentId == "a1002" }) }

        // Share: copy the link, then WeChat, which asks to be installed.
        for ((id, channel) in listOf(R.id.tv_share_copy_link to "复制链接", R.id.tv_share_wechat to "微信好友")) {
            // Each share tap records the first share event at once. The share dialog in the
            // platform fragment manager then offers the channel, and tapping it records the second
            // event with that channel. Each round waits for the dialog to go away before the next
            // share tap.
            tap(b.ivShare)
            assertEquals("ncme_article_share_1", SensorsDataAPI.sharedInstance().events.last().name)
            waitUntil { activity.fragmentManager.findFragmentByTag("dialogTag")?.view != null }
            tap(activity.fragmentManager.findFragmentByTag("dialogTag")!!.view!!.findViewById(id))
            val event = SensorsDataAPI.sharedInstance().events.last()
            assertEquals("ncme_article_share_2", event.name)
            assertEquals(channel, event.properties.getString("share_channel"))
            waitUntil { (activity.fragmentManager.findFragmentByTag("dialogTag") as CommDialog?)?.isAdded != true }
        }
        // The latest toast comes from the WeChat round. The earlier copy-link round left the
        // article's link on the clipboard.
        assertEquals("请先安装微信App", ShadowToast.getTextOfLatestToast())
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.toString().endsWith("h5/article/a1002"))

        // Leaving the article reports how long and how far it was read.
        idleFor(3000)
        activity.onBackPressed()
        // The read event is checked after the pause. It must report the scrolling container's
        // width, and a duration of at least 3 after the three seconds idled above.
        controller.pause()
        val read = SensorsDataAPI.sharedInstance().events.last()
        assertEquals("ncme_article_read", read.name)
        assertEquals("a1002", read.properties.getString("article_id"))
        assertEquals("心血管", read.properties.getString("article_channel"))
        assertEquals(b.conseScroll.width, read.properties.getInt("view_width"))
        assertTrue(read.properties.getLong("event_duration") >= 3)
    }

    @Test
    fun commentBarTappedAsTheArticleShowsGivesAnInputThatStays() {
        Server.start()
        val user = Server.login("13900000203")
        val activity = start("a1002")
        val b = binding(activity)
        // Waiting only for the web view's URL catches the screen before its comments arrive.
        waitUntil { b.webView.url != null }
        synchronized(state) { // the comments, asked for as the bar shows, come only after the tap
            // The state lock is held across the idle and the tap, so the server cannot answer the
            // comment request sent as the bar shows until the tap has happened.
            idleFor(800)
            tap(b.tvSpeak)
        }
        waitUntil { b.tvNoComment.visibility == View.VISIBLE } // and lay the screen out again
        // Idling another second after the relayout checks that the input dialog is still showing
        // and was not closed by the comments arriving.
        idleFor(1000)
        val dialog = activity.supportFragmentManager.findFragmentByTag("discussDetailReplyDialog") as DiscussDetailReplyDialog?
        assertTrue(dialog?.dialog?.isShowing == true)
        send(activity, "第一时间的评论")
        // The new comment must head the list and be stored at the server under this user.
        waitUntil { comments(activity).firstOrNull()?.content == "第一时间的评论" }
        synchronized(state) { assertTrue(state.comments.values.any { it.userId == user.userId && it.content == "第一时间的评论" }) }
    }

    @Test
    fun commentsPageAndOnesOwnArePostedAndDeleted() {
        Server.start()
        val other = Server.login("13900000299")
        val user = Server.login("13900000202")
        // The user posts eleven comments, and the other user posts one more than a second later.
        // With the newest first, the other user's comment heads the list, and a first page of ten
        // leaves two to load.
        for (i in 1..11) Server.post("comment/addArticleComment", """{"articleId":"a1004","content":"c$i"}""", user.token)
        Thread.sleep(1100) // the newest comment comes first: a second later, someone else's is the newest
        Server.post("comment/addArticleComment", """{"articleId":"a1004","content":"someone else's"}""", other.token)

        val activity = open("a1004")
        val b = binding(activity)
        // The count shows all 12 while only ten rows are loaded. Swipe delete is enabled only on
        // the user's own rows, so row 0, the other user's, has none, and row 1 has one.
        waitUntil { comments(activity).size == 10 }
        assertEquals("12", b.tvCommentNum.text.toString())
        assertFalse(b.rvComment.isSwipeItemMenuEnabled(0))
        assertTrue(b.rvComment.isSwipeItemMenuEnabled(1))
        // Loading the next page brings in the remaining two, for 12 in all.
        ArticleDetailsActivity.loadCommentList(activity)
        waitUntil { comments(activity).size == 12 }

        idleFor(100)
        // The user's new comment goes on top and raises the count to 13.
        tap(b.tvSpeak)
        send(activity, "我的新评论")
        waitUntil { comments(activity)[0].content == "我的新评论" }
        assertEquals("13", b.tvCommentNum.text.toString())
        assertTrue(b.rvComment.isSwipeItemMenuEnabled(0))
        assertFalse(b.rvComment.isSwipeItemMenuEnabled(1)) // someone else's, one row down
        val id = comments(activity)[0].id!!
        synchronized(state) { assertEquals(user.userId, state.comments[id]!!.userId) }

        // Tapping the top row's swipe menu button deletes it. The server keeps the comment but
        // marks it deleted, the count drops back to 12, and the other user's comment returns to
        // the top.
        tap(b.rvComment.findViewHolderForAdapterPosition(0)!!.itemView.swipeMenuButton())
        waitUntil { comments(activity).none { it.id == id } }
        synchronized(state) { assertTrue(state.comments[id]!!.deleted) }
        assertEquals("12", b.tvCommentNum.text.toString())
        assertFalse(b.rvComment.isSwipeItemMenuEnabled(0)) // someone else's, back on top
    }

    @Test
    fun commentsAreRepliedToLikedAndDiscussed() {
        Server.start()
        val other = Server.login("13900000298")
        // The root comment is posted by another user before this user logs in. Its id from the
        // response is what the later server checks look up.
        val root = Server.post("comment/addArticleComment", """{"articleId":"a1006","content":"root"}""", other.token)["data"].asJsonObject["id"].asString
        val user = Server.login("13900000203")
        val activity = open("a1006")
        val b = binding(activity)
        waitUntil { comments(activity).size == 1 }

        // Tapping the comment replies to it.
        tap(row(b.rvComment, 0))
        // The hint names the root comment's author, which shows the reply is addressed to that
        // comment. The reply also counts toward the article's total, hence 2.
        assertEquals("回复 ${other.userName}", send(activity, "第一条回复"))
        waitUntil { comments(activity)[0].replyNum == 1 }
        assertEquals("第一条回复", comments(activity)[0].replyList!![0].content)
        assertEquals("2", b.tvCommentNum.text.toString())
        synchronized(state) { assertTrue(state.comments.values.any { it.parentId == root && it.userId == user.userId }) }

        // Its praise icon likes it.
        tap(row(b.rvComment, 0).findViewById(R.id.iv_praise))
        // Liking sets isLike and a likeNum of 1 in the list, and stores the user in the root
        // comment's likes at the server.
        waitUntil { comments(activity)[0].isLike }
        assertEquals(1, comments(activity)[0].likeNum)
        synchronized(state) { assertTrue(state.comments[root]!!.likes.containsKey(user.userId)) }

        // "All replies" opens the discussion: the comment, then its replies; one's own can be deleted.
        tap(row(b.rvComment, 0).findViewById(R.id.tv_all_reply))
        // The discussion adapter holds the root comment followed by its one reply. The root,
        // another user's, has no swipe menu, while the user's reply at row 1 has one.
        waitUntil { ArticleDetailsActivity.getArticleDiscussDetailsAdapter(activity)?.data?.size == 2 }
        val discussion = activity.fragmentManager.findFragmentByTag("dialogTag")!!.view!!
        val rvDiscuss = discussion.findViewById<SwipeRecyclerView>(R.id.rv_discuss)
        val adapter = rvDiscuss.originAdapter as BaseQuickAdapter<*, *>
        assertEquals("root", (adapter.data[0] as ArticleCommentData).content)
        assertFalse(rvDiscuss.isSwipeItemMenuEnabled(0))
        assertTrue(rvDiscuss.isSwipeItemMenuEnabled(1))

        // A reply sent from the discussion is inserted right after the root, at index 1. The main
        // list's replyNum rises to 2, and the server holds two live comments under this root.
        tap(discussion.findViewById(R.id.tv_discuss_text))
        send(activity, "讨论里的回复")
        waitUntil { adapter.data.size == 3 }
        assertEquals("讨论里的回复", (adapter.data[1] as ArticleCommentData).content)
        assertEquals(2, comments(activity)[0].replyNum)
        synchronized(state) { assertEquals(2, state.comments.values.count { it.rootCommentId == root && !it.deleted }) }
    }

    @Test
    fun deletedOrMissingArticleShowsItsState() {
        Server.start()
        // a1012 is deleted at the server: its state tip shows, the latest-comment view stays
        // hidden and no comments load. a9999 does not exist and gets the load-failure tip.
        val deleted = open("a1012")
        assertEquals("该文章已删除", stateTip(deleted))
        assertEquals(View.GONE, binding(deleted).tvLatestComment.visibility)
        assertTrue(comments(deleted).isEmpty())

        val missing = open("a9999")
        assertEquals("加载失败", stateTip(missing))
    }
}
