/*
 * Simulates a tap through the real touch pipeline. The events go to the root view and are
 * hit-tested, so an overlapping view, a hidden view or a throttled click changes the result just
 * as it would for a user.
 */
package com.brivonex.testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Taps [view] as a person can: shown, with a size, past clickDelay's window since the last tap,
 * scrolled into sight, and by a touch at its centre that goes to whatever its window shows there.
 */
fun tap(view: View) {
    // Advancing the clock 600 ms runs pending posts and moves the tap past the click-delay window
    // of any earlier tap.
    ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
    // A frame, which the host never draws: what slides (a pager's page) gets to where it is going.
    view.rootView.run { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }
    // Fails with the view and its size, rather than tapping nothing, when the view is hidden or
    // not laid out.
    check(view.isShown && view.width > 0 && view.height > 0) { "not there to tap: $view ${view.width}x${view.height}" }
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true) // scrolled into sight
    ShadowLooper.idleMainLooper()
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    // Both events share one timestamp, so the pair reads as an instant tap and not a long press.
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
        // Sent to the root and not to the view, so the hit test decides who receives it.
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    // Runs the click that the platform posts on ACTION_UP.
    ShadowLooper.idleMainLooper()
}
