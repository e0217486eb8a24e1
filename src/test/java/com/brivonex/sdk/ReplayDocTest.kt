/*
 * Checks how replay document draws reach a DocView. The first test loads draw segments through
 * ReplayDrawHandler into the shared DrawCache and draws page states at given positions. It also
 * checks that loading again starts from the first segment. The second test sets 1 GB of device
 * memory and has ReplayPageHandler download pages, draws and animations. It seeks forward and
 * back, checking the view's page, draws and animation, the listener's page-change text and the
 * rows in hd_draws.db. After release, seeking changes nothing.
 */
package com.brivonex.sdk

import android.app.ActivityManager
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.bokecc.sdk.mobile.live.DWLiveEngine
import com.bokecc.sdk.mobile.live.http.request.model.ReplayInfo
import com.bokecc.sdk.mobile.live.replay.doc.DrawCache
import com.bokecc.sdk.mobile.live.replay.handler.ReplayDrawHandler
import com.bokecc.sdk.mobile.live.replay.handler.ReplayPageHandler
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange
import com.bokecc.sdk.mobile.live.view.DocView
import com.brivonex.testing.Server
import com.brivonex.testing.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReplayDocTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * DocView keeps each draw as a JSON string; only its id is compared.
     */
    private fun DocView.drawIds() = draws.map { JSONObject(it).getInt("id") }

    @Test
    fun drawSegmentsFillTheCacheAndTheViewDrawsAPageUpToThePosition() {
        Server.start()
        DWLiveEngine.init(app)
        val handler = ReplayDrawHandler()
        handler.setSuggestInfo(1000, 4)
        handler.requestDraw(mapOf("roomid" to "R1001"))
        // Loading runs in the background; isLoadFinished marks when every segment is in the cache.
        waitUntil { DrawCache.getInstance().isLoadFinished }

        val view = DocView(app)
        handler.showDocDraw(view, 20, ReplayPageChange("d1", 0), "")
        assertEquals(listOf(1), view.drawIds())
        handler.showDocDraw(view, 700, ReplayPageChange("d1", 1), "")
        // At 20 on page 0 only draw 1 applies; at 700 on page 1 the same view also shows draw 3.
        assertEquals(listOf(1, 3), view.drawIds())

        // Loaded again, the draws come again from the first segment.
        handler.requestDraw(mapOf("roomid" to "R1001"))
        waitUntil { DrawCache.getInstance().isLoadFinished }
        val again = DocView(app)
        handler.showDocDraw(again, 20, ReplayPageChange("d1", 0), "")
        // A fresh view at 20 again shows only draw 1, so reloading did not skip or duplicate the
        // first segment.
        assertEquals(listOf(1), again.drawIds())
        handler.release()
    }

    @Test
    fun pagesDrawsAndAnimationsFollowTheReplayPositionAndSeekBack() {
        val base = Server.start().baseUrl()
        DWLiveEngine.init(app)
        // a device with 1 GB: the draw rows go to the draw database
        val memory = ActivityManager.MemoryInfo().apply { totalMem = 1L shl 30 }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setMemoryInfo(memory)
        val listener = ReplayListener()
        val handler = ReplayPageHandler(listener)
        val file = { name: String -> listOf(ReplayInfo.DataFile("/$name.json")) }
        handler.startDownload("rec1001", file("pages"), ReplayInfo.DrawInfo(file("draw")), listOf(base + "replay"), file("animation"))
        waitUntil { listener.pages != null }
        // Each page is written as docId, pageNum and time: page 0 starts at 0 and page 1 at 600.
        assertEquals(listOf("d1 0 0", "d1 1 600"), listener.pages!!.map { "${it.docId} ${it.pageNum} ${it.time}" })

        val view = DocView(app)
        // seekTo is repeated inside the poll because the downloads may still be running; the view
        // is ready once it has two draws, a page and an animation.
        waitUntil { handler.seekTo(view, 50); view.draws.size == 2 && view.page != null && view.pageAnimation != null }
        assertEquals(0, JSONObject(view.page).getInt("pageNum"))
        assertEquals(1, JSONObject(view.pageAnimation).getInt("step"))
        assertEquals("d1 心衰病例.pdf 1280x720 0/2", listener.pageChange)
        handler.seekTo(view, 700)
        // 700 is past page 1's start at 600, so the page-change text moves from 0/2 to 1/2.
        assertEquals("d1 心衰病例.pdf 1280x720 1/2", listener.pageChange)
        assertEquals(listOf(1, 2, 3), view.drawIds())

        handler.seekTo(view, 20)
        assertEquals(0, JSONObject(view.page).getInt("pageNum"))
        // Seeking back to 20 returns to page 0 and removes later draws, leaving only draw 1.
        assertEquals(listOf(1), view.drawIds())

        val db = SQLiteDatabase.openDatabase(app.getDatabasePath("hd_draws.db").path, null, SQLiteDatabase.OPEN_READONLY)
        db.rawQuery("select time, pageNum from draws order by time", null).use {
            val rows = generateSequence { if (it.moveToNext()) "${it.getInt(0)}/${it.getInt(1)}" else null }.toList()
            // The stored rows keep their time and page: 10 and 40 on page 0, and 620 on page 1.
            assertEquals(listOf("10/0", "40/0", "620/1"), rows)
        }
        db.close()

        handler.release()
        handler.seekTo(view, 700)
        // After release a seek to 700 leaves the view on page 0, where the seek to 20 put it.
        assertEquals(0, JSONObject(view.page).getInt("pageNum"))
    }
}
