/*
 * Robolectric tests of the player widgets in a room opened by deep link against the shared Server.
 * The replay test toggles play and pause through the play icon. It seeks to the end to bring up
 * the complete tips and retries from there, then prepares with no recording to bring up the error
 * tips. The live test fires a player error, retries, and checks that the line-fail tips hide after
 * three seconds of looper time. It also checks how ResizeTextureView measures a 16:9 video. The
 * player singletons, ReplayCoreHandler and LivePlayerManager, are driven directly next to taps on
 * the screen.
 */
package com.brivonex.live

import android.view.View
import com.bokecc.sdk.mobile.live.DWLive
import com.brivonex.live.third.live.LivePlayerManager
import com.brivonex.live.third.replay.ReplayCoreHandler
import com.brivonex.live.widegt.ResizeTextureView
import com.brivonex.live.widegt.TipsView
import com.brivonex.testing.Server
import com.brivonex.testing.tap
import com.brivonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PlayerWidgetsTest {

    /**
     * True only when the tips view is visible and a view with this id exists somewhere inside it.
     */
    private fun shown(tips: TipsView, id: Int) = tips.visibility == View.VISIBLE && tips.findViewById<View>(id) != null

    @Test
    fun replayPlaysPausesCompletesAndFails() {
        Server.start()
        val activity = openRoom(1, "R1001")
        // The test treats a seekable progress bar as proof that the recording is prepared.
        waitUntil { activity.replayBinding?.replayRoom?.binding?.progressBar?.isCanSeek == true }
        val replay = activity.replayBinding!!
        val room = replay.replayRoom.binding
        val player = ReplayCoreHandler.getInstance().player!!
        // Prepared and rendering: the loading view is gone.
        assertEquals(View.GONE, replay.replayVideoView.findViewById<View>(R.id.video_progressBar).visibility)
        assertTrue(player.isPlaying)
        // The play icon toggles the player: one tap pauses it, the next resumes it.
        tap(room.playIcon)
        assertFalse(player.isPlaying)
        tap(room.playIcon)
        assertTrue(player.isPlaying)

        // The end of the recording: the complete tips; playing again starts from the beginning.
        ReplayCoreHandler.getInstance().seekTo(player.duration)
        assertEquals(listOf("播放已结束", "重试"), texts(room.tipsView))
        tap(room.tipsView.findViewById(R.id.id_try))
        assertEquals(View.GONE, room.tipsView.visibility)
        assertTrue(player.isPlaying)
        // Under one second in means the replay restarted from the beginning instead of resuming at
        // the end.
        assertTrue(player.currentPosition < 1000)

        // Without a recording the player fails: the error tips, whose retry tries once more.
        ReplayCoreHandler.getInstance().prepare("R1001", null, 0, "")
        ReplayCoreHandler.getInstance().start()
        assertTrue(shown(room.tipsView, R.id.id_msg_tips))
        tap(room.tipsView.findViewById(R.id.id_try))
        // With no recording, the retry fails again and the error tips stay.
        assertTrue(shown(room.tipsView, R.id.id_msg_tips))
        activity.finish()
    }

    @Test
    fun liveTipsRetryAndLineFailHidesItself() {
        Server.start()
        val activity = openRoom(3, "R1003")
        // Both the SDK's live info and the live layout must exist before the tips view can be
        // reached.
        waitUntil { DWLive.getInstance().liveInfo != null && activity.playBinding != null }
        val tips = activity.playBinding!!.roomLayout.tipsView
        // The error is fed straight to the player manager, with no server involved.
        LivePlayerManager.getInstance().onError(-1)
        assertTrue(shown(tips, R.id.id_msg_tips))
        // Retry starts the stream again, which clears the tips.
        tap(tips.findViewById(R.id.id_try))
        waitUntil { tips.visibility == View.GONE }

        // Line-fail tips hide by themselves: three seconds of main-looper time are enough to make
        // them GONE.
        tips.show(TipsView.STATE_LINE_FAIL)
        assertEquals(View.VISIBLE, tips.visibility)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(View.GONE, tips.visibility)

        // The texture fits the video's ratio.
        val texture = ResizeTextureView(activity)
        // Exact 1080×1920 bounds with a 1920×1080 video keep the width, and the height becomes
        // 1080 × 1080 / 1920 = 607.5, truncated to 607.
        texture.setVideoSize(1920, 1080)
        texture.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        assertEquals(1080, texture.measuredWidth)
        assertEquals(607, texture.measuredHeight)
    }
}
