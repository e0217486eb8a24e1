/*
 * Polls a condition while draining the main looper every 10 ms, and fails once the timeout has
 * passed.
 */
package com.brivonex.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done] holds: work posted from background threads (RxJava's
 * mainThread, LiveData.postValue, Handler.post) reaches the main thread only when it is idled.
 */
fun waitUntil(timeoutMillis: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done()) {
        // Checked before each idle, so a condition still false at the deadline fails with "timed
        // out".
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    // One more idle after the condition holds runs any work queued by the step that made it true.
    shadowOf(Looper.getMainLooper()).idle()
}
