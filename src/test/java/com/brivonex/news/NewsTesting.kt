package com.brivonex.news

import android.os.Looper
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
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}

/** Lets delayed work (an 800 ms post, an animation) run. */
fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** The views under [view] that are [type], depth first. */
fun <T : View> View.all(type: Class<T>): List<T> {
    val found = mutableListOf<T>()
    if (type.isInstance(this)) found.add(type.cast(this)!!)
    if (this is ViewGroup) for (i in 0 until childCount) found.addAll(getChildAt(i).all(type))
    return found
}

/** The swipe menu's button laid out beside the row [this]. */
fun View.swipeMenuButton() = all(View::class.java).first { it.tag is SwipeMenuBridge }
