/*
 * Checks the live SDK's request layer against Server. An anonymous ApiRequest subclass exposes
 * requestHeaders, which are compared with app and device values. ChatQaRequest and DrawRequest
 * then run for a known and an unknown room. Answer records what each callback received, so the
 * test polls until both requests have answered.
 */
package com.brivonex.sdk

import android.provider.Settings
import com.bokecc.sdk.mobile.live.DWLiveEngine
import com.bokecc.sdk.mobile.live.http.request.ApiCallback
import com.bokecc.sdk.mobile.live.http.request.ApiRequest
import com.bokecc.sdk.mobile.live.http.request.api.replay.ChatQaRequest
import com.bokecc.sdk.mobile.live.http.request.api.replay.DrawRequest
import com.bokecc.sdk.mobile.live.http.request.model.ChatQaResult
import com.bokecc.sdk.mobile.live.replay.doc.DrawCache
import com.brivonex.testing.Server
import com.brivonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApiRequestTest {

    /** What reached the callback: the result, or "code message". */
    private class Answer<T> : ApiCallback<T> {
        /**
         * Volatile makes a value written by a callback on another thread visible to the polling
         * test.
         */
        @Volatile var value: Any? = null
        override fun onSuccess(result: T) { value = result }
        /**
         * A failure is flattened to "code message" so one field covers both outcomes.
         */
        override fun onFailure(code: Int, resultMessage: String) { value = "$code $resultMessage" }
    }

    @Test
    fun envelopesOfTheViewHostReachTheCallback() {
        val app = RuntimeEnvironment.getApplication()
        DWLiveEngine.init(app)
        Server.start()
        val headers = object : ApiRequest<Any>() {
            // requestHeaders is reached from inside a subclass, and sent captures it when the
            // object is built.
            val sent = requestHeaders
        }.sent
        assertEquals("3.14.0", headers["SDKVersion"])
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName, headers["version"])
        assertEquals(Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID), headers["ClientID"])
        // X-HD-Token repeats the token header.
        assertEquals(headers["token"], headers["X-HD-Token"])
        assertTrue(headers["user-agent"]!!.isNotEmpty())

        // success with "data"; result "OK" with "datas"
        val chatQa = Answer<ChatQaResult>()
        ChatQaRequest("site1", "R1001", "v2", "", chatQa)
        val draws = Answer<Boolean>()
        // The shared cache is cleared first, so the draws counted for d1 later come from this
        // request only.
        DrawCache.getInstance().clear()
        DrawRequest(mapOf("roomid" to "R1001"), 0, 100, draws)
        waitUntil { chatQa.value != null && draws.value != null }
        assertEquals(4, (chatQa.value as ChatQaResult).chatMessages.size)
        assertEquals(true, draws.value)
        // The successful draw request left two entries for d1 in the cache.
        assertEquals(2, DrawCache.getInstance().getDrawData("d1", "", 100, 0).length())

        // failure: the error's code and message; without an error object -1 and the top-level message
        val noRoom = Answer<ChatQaResult>()
        ChatQaRequest("site1", "R404", "v2", "", noRoom)
        val noDraws = Answer<Boolean>()
        DrawRequest(mapOf("roomid" to "R404"), 0, 100, noDraws)
        waitUntil { noRoom.value != null && noDraws.value != null }
        assertEquals("404 回放不存在", noRoom.value)
        assertEquals("-1 回放不存在", noDraws.value)
    }
}
