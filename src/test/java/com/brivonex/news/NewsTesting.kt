/*
 * Test helpers for the news tests: host attaches a fragment to a set-up activity, idleFor advances
 * the main looper's clock, and all collects views depth first. swipeMenuButton sends a leftward
 * drag to the row, then uses idleFor and all to find the revealed menu button.
 */
package com.brivonex.news

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shows [fragment] in a plain activity, as a tab or a pager would. */
fun <F : Fragment> host(fragment: F): F {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    // commitNow runs the transaction at once, so the fragment's view exists when host returns.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}

/** Lets delayed work (an 800 ms post, an animation) run. */
fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** The views under [view] that are [type], depth first. */
fun <T : View> View.all(type: Class<T>): List<T> {
    val found = mutableListOf<T>()
    if (type.isInstance(this)) found.add(type.cast(this)!!)
    // A view is added before its children, so a parent always precedes its descendants in the
    // list.
    if (this is ViewGroup) for (i in 0 until childCount) found.addAll(getChildAt(i).all(type))
    return found
}

/** The swipe menu's button beside the row [this], shown by swiping the row to the left as a person does. */
fun View.swipeMenuButton(): View {
    val at = IntArray(2).also { getLocationInWindow(it) }
    val time = SystemClock.uptimeMillis()
    for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
        // For i from 0 to 3, x is 0.9, 0.7, 0.5 and 0.3 of the row width, 50 ms apart: a leftward
        // drag over 60% of the row at half its height.
        val event = MotionEvent.obtain(time, time + 50L * i, action, at[0] + width * (0.9f - 0.2f * i), at[1] + height / 2f, 0)
        rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    idleFor(1000)
    // The button is found only among views under the row; first throws if none has a
    // SwipeMenuBridge tag.
    return all(View::class.java).first { it.tag is SwipeMenuBridge }
}
