/*
 * Checks two screens for a logged-in user against Server. The first seeds one subscription and
 * opens ChooseSubscribeActivity. It reads the subscribed and other subjects with their colours,
 * moves two subjects by taps and confirms that the title bar's right button saves only the new
 * set. The second seeds three favourites and hosts the collection fragment built through ARouter.
 * It checks the listed order and the article a tap opens.
 */
package com.brivonex.news

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.commres.channel.ChannelView
import com.brivonex.news.ui.collection.NewsCollectionFragment
import com.brivonex.news.ui.detail.ArticleDetailsActivity
import com.brivonex.news.ui.subject.ChooseSubscribeActivity
import com.brivonex.testing.Server
import com.brivonex.testing.routerOnThisApp
import com.brivonex.testing.tap
import com.brivonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscribeAndCollectionTest {

    /**
     * ChannelView's children are taken as header, group, header, group, so index 0 is child 1 and
     * index 1 is child 3; a childCount of 4 means both groups are built.
     */
    private fun group(channels: ChannelView, index: Int) = channels.getChildAt(2 * index + 1) as ViewGroup

    private fun names(group: ViewGroup) = (0 until group.childCount).map { group.getChildAt(it).findViewById<TextView>(R.id.tv_subscribe).text.toString() }

    @Test
    fun subscribedSubjectsAreLoadedChangedAndSaved() {
        Server.start()
        val user = Server.login("13900000401")
        Server.post("user/operateUserTagSubscription", """{"ids":[2]}""", user.token)
        val activity = Robolectric.buildActivity(ChooseSubscribeActivity::class.java).setup().get()
        val channels = activity.findViewById<ChannelView>(R.id.channelView)
        waitUntil { channels.childCount == 4 }
        assertEquals(listOf("神经内科"), names(group(channels, 0)))
        assertEquals(listOf("心血管", "儿科", "肿瘤", "护理"), names(group(channels, 1)))
        val color = { g: Int, i: Int -> group(channels, g).getChildAt(i).findViewById<TextView>(R.id.tv_subscribe).currentTextColor }
        // Subscribed names use #1E96E5, the others #333333.
        assertEquals(Color.parseColor("#1E96E5"), color(0, 0))
        assertEquals(Color.parseColor("#333333"), color(1, 0))

        tap(group(channels, 1).getChildAt(1)) // 儿科 joins the subscribed
        tap(group(channels, 0).getChildAt(0)) // 神经内科 leaves them
        // After the two taps the subscribed group holds only 儿科, still shown in the subscribed
        // colour.
        assertEquals(listOf("儿科"), names(group(channels, 0)))
        assertEquals(Color.parseColor("#1E96E5"), color(0, 0))

        tap(activity.rootDelegate.titleBar.rightView)
        waitUntil { activity.isFinishing }
        synchronized(Server.server.state()) {
            // The seeded ids were [2] with 神经内科 subscribed; after the taps only [3] is saved, so
            // 神经内科 is id 2 and 儿科 is id 3.
            assertEquals(listOf(3), Server.server.state().users[user.userId]!!.subjectIds)
        }
    }

    @Test
    fun collectedArticlesAreListedNewestFirst() {
        Server.start()
        routerOnThisApp()
        val user = Server.login("13900000402")
        for (id in listOf("a1003", "a1012", "a1005")) {
            Server.post("user/operateUserFavorite", """{"contentId":"$id","type":"1","isFavorites":true}""", user.token)
        }
        // host attaches the fragment so its list loads as it would on a tab.
        val fragment = host(ARouter.getInstance().build("/news/NewsCollectionFragment").navigation() as NewsCollectionFragment)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { (0 until 3).all { list.findViewHolderForAdapterPosition(it) != null } }
        val titles = (0 until 3).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_title).text.toString() }
        // The favourites were added as a1003, a1012, a1005 and are listed in reverse; a1012 shows
        // the deleted-article title.
        assertEquals(listOf("儿童发热的家庭护理", "该文章已删除", "急性缺血性卒中的溶栓时间窗"), titles)

        // A tap opens the article.
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val detail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ArticleDetailsActivity::class.java.name, detail.component!!.className)
        // The article id travels in the started intent's router_bundle extra.
        assertEquals("a1005", detail.getBundleExtra("router_bundle")!!.getString("article_id"))
    }
}
