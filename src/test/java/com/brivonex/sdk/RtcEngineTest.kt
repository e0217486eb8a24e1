/*
 * Runs the RTC engine under Robolectric through its static factory and checks two things. The
 * first is that create gives one process-wide engine whose events reach whichever handler is
 * current, until destroy. The second is that the MessageTypes messages read back every field after
 * a marshall and unmarshall round trip. Events logs each callback as a short string, so the order
 * of calls can be compared as a list.
 */
package com.brivonex.sdk

import android.view.SurfaceView
import android.view.View
import io.agora.rtc.RtcEngine
import io.agora.rtc.RtcEngineEx
import io.agora.rtc.RtcEventHandler
import io.agora.rtc.internal.MessageTypes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RtcEngineTest {
    private class Events : RtcEventHandler() {
        val seen = mutableListOf<String>()
        override fun onMediaEngineStartCall(status: Int) { seen += "call $status" }
        override fun onAudioEnabled(enabled: Boolean) { seen += "audio $enabled" }
        override fun onVideoEnabled(enabled: Boolean) { seen += "video $enabled" }
    }

    @Test
    fun createGivesOneEngineWhoseEventsReachTheHandlerUntilDestroy() {
        val app = RuntimeEnvironment.getApplication()
        val first = Events()
        // create must hand back the extended engine type, bound to the handler first.
        val engine = RtcEngine.create(app, "app-id", first)
        assertTrue(engine is RtcEngineEx)
        engine.enableVideo(true)
        // With video enabled first, joining records "video true" and then "call 0". The last
        // argument becomes the engine's uid.
        engine.joinChannelWithOptions("", true, true, 42)
        assertEquals(listOf("video true", "call 0"), first.seen)
        assertEquals(42, engine.uid)
        assertTrue(engine.isConnected)

        val second = Events()
        // After setEventHandler, later events go only to second, which is why second's list holds
        // just the audio event.
        engine.setEventHandler(second)
        engine.enableAudio(false)
        assertEquals(listOf("audio false"), second.seen)
        // Before destroy, create returns the same engine even when a handler is passed again.
        assertSame(engine, RtcEngine.create(app, "app-id", first))

        val view: SurfaceView = RtcEngine.createRendererView(app)
        assertEquals(View.VISIBLE, view.visibility)
        // destroy drops the single instance, so the next create builds a new engine. The trailing
        // destroy leaves no engine behind for the next test.
        RtcEngine.destroy()
        assertNotSame(engine, RtcEngine.create(app, "app-id", first))
        RtcEngine.destroy()
    }

    @Test
    fun messagesReadBackWhatTheyWrite() {
        val state = MessageTypes.UidStateMessage().apply { uid = 7; state = 70000 }
        val readState = MessageTypes.UidStateMessage().apply { unmarshall(state.marshall()) }
        assertEquals(7 to 70000, readState.uid to readState.state)

        val dir = MessageTypes.DataDirMessage().apply {
            // A multi-byte channel name and an empty extra check that such strings come back
            // intact.
            appId = "app"; channelName = "病例讨论"; token = "t"; cacheName = "c"; dataDir = "/d"; extra = ""
        }
        val readDir = MessageTypes.DataDirMessage().apply { unmarshall(dir.marshall()) }
        assertEquals(listOf("app", "病例讨论", "t", "c", "/d", ""),
            listOf(readDir.appId, readDir.channelName, readDir.token, readDir.cacheName, readDir.dataDir, readDir.extra))

        // The values are set on the nested stats object, so the round trip covers a message that
        // wraps another structure.
        val stats = MessageTypes.AudioQualityMessage().apply { stats.uid = 9; stats.lost = 2; stats.jitter = 30 }
        val readStats = MessageTypes.AudioQualityMessage().apply { unmarshall(stats.marshall()) }
        assertEquals(listOf(9, 2, 30), listOf(readStats.stats.uid, readStats.stats.lost, readStats.stats.jitter))
    }
}
