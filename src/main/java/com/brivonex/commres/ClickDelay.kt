/*
 * Each call of clickDelay holds its own lastClick in the listener's closure.
 */
package com.brivonex.commres

import android.os.SystemClock
import android.view.View

/** Taps closer together than this after the last handled one are ignored. */
private const val CLICK_DELAY_MILLIS = 500L

/**
 * A click listener that ignores repeated taps, so a double tap does not send a request twice.
 */
fun View.clickDelay(action: () -> Unit) {
    // The first tap always counts, however soon after boot it comes.
    var lastClick = -CLICK_DELAY_MILLIS
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Ignored taps do not move lastClick: taps at 1000, 1300 and 1600 ms run the action at
        // 1000 and 1600.
        if (now - lastClick >= CLICK_DELAY_MILLIS) {
            lastClick = now
            action()
        }
    }
}
