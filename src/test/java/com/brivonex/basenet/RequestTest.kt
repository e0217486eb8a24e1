/*
 * Checks that the request helper on a ViewModel delivers a successful response through its live
 * value. It also checks that a thrown exception becomes a response with status -1 and the
 * exception's message.
 */
package com.brivonex.basenet

import androidx.lifecycle.ViewModel
import com.brivonex.basenet.data.Response
import com.brivonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestTest {
    private class Model : ViewModel()

    @Test
    fun requestDeliversTheResponseOrMinusOneOnFailure() {
        val ok = Model().request { Response(200, "ok", "data") }
        /**
         * The value arrives asynchronously, so the test waits for it before reading.
         */
        waitUntil { ok.value != null }
        assertEquals("data", ok.value!!.data)

        /**
         * The type argument is spelled out because the block only throws, leaving nothing to infer
         * it from.
         */
        val failed = Model().request<String> { throw IllegalStateException("down") }
        waitUntil { failed.value != null }
        assertEquals(-1, failed.value!!.status)
        assertEquals("down", failed.value!!.message)
    }
}
