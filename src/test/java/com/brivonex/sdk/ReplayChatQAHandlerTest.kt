/*
 * Feeds ReplayChatQAHandler from Server and reads its results through ReplayListener. The first
 * test gives each data kind one file path and two base hosts, of which the first does not serve
 * the files, and checks chat, Q&A and broadcast contents. The second loads a room's chat and Q&A
 * through the engine's view host. It checks that an unknown room ends in a GET_CHAT_FAILED
 * exception.
 */
package com.brivonex.sdk

import com.bokecc.sdk.mobile.live.DWLiveEngine
import com.bokecc.sdk.mobile.live.Exception.ErrorCode
import com.bokecc.sdk.mobile.live.http.request.model.ReplayInfo
import com.bokecc.sdk.mobile.live.http.request.model.ReplayLoginInfo
import com.bokecc.sdk.mobile.live.replay.handler.ReplayChatQAHandler
import com.brivonex.testing.Server
import com.brivonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReplayChatQAHandlerTest {

    @Test
    fun replayDataFilesComeFromTheFirstHostThatServesThem() {
        val base = Server.start().baseUrl()
        val listener = ReplayListener()
        val handler = ReplayChatQAHandler()
        val files = { name: String -> listOf(ReplayInfo.DataFile("/$name.json")) }
        handler.setup(listener, ReplayInfo("rec1001", files("chat"), files("qa"), files("broadcast")),
            ReplayLoginInfo(listOf(base + "gone", base + "replay")))
        handler.requestChat()
        handler.requestQa()
        handler.requestBroadCast()
        // The three requests finish separately, so all three listener fields are awaited.
        waitUntil { listener.chat != null && listener.qa != null && listener.broadcasts != null }

        assertEquals(listOf(5, 12, 1260, 1300), listener.chat!!.map { it.time })
        assertEquals("陈主任: 大家好，今天讨论三例心衰病例。", listener.chat!![0].let { it.userName + ": " + it.content })
        val question = listener.qa!!.single()
        assertEquals("沙库巴曲缬沙坦何时起用？", question.content)
        assertEquals("停用ACEI 36小时后起用。", question.answers.single().content)
        assertEquals(listOf(0, 1200), listener.broadcasts!!.map { it.time })
        assertEquals("讨论环节开始，欢迎提问。", listener.broadcasts!![1].content)
    }

    @Test
    fun chatAndQaOfARoomComeFromTheViewHostAndAFailureReachesOnException() {
        DWLiveEngine.init(RuntimeEnvironment.getApplication())
        Server.start()
        val listener = ReplayListener()
        ReplayChatQAHandler().loadChatAndQa("site1", "R1001", "v2", "", listener)
        waitUntil { listener.chat != null && listener.qa != null }
        // Room R1001 gives four chat messages and one question with id q1.
        assertEquals(4, listener.chat!!.size)
        assertEquals("q1", listener.qa!!.single().questionId)

        val failed = ReplayListener()
        ReplayChatQAHandler().loadChatAndQa("site1", "R404", "v2", "", failed)
        waitUntil { failed.exception != null }
        assertEquals(ErrorCode.GET_CHAT_FAILED, failed.exception!!.errorCode)
        // The message joins a fixed prefix, the server's message and its code 404 in parentheses.
        assertEquals("获取聊天数据失败：回放不存在(404)", failed.exception!!.message)
    }
}
