package com.brivonex.news

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Stands for screens of modules not in this build, so a route to them can be seen taken. */
class ElsewhereActivity : Activity()

/** Routes [paths] to ElsewhereActivity. */
fun routeElsewhere(vararg paths: String) {
    ARouter.getInstance().addRouteGroup { atlas ->
        for (path in paths) {
            atlas[path] = RouteMeta.build(RouteType.ACTIVITY, ElsewhereActivity::class.java, path, path.split('/')[1], null, -1, 0)
        }
    }
}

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
