package com.brivonex.testing

import android.view.View
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Taps [view] as a person can: shown, with a size, and past clickDelay's window since the last tap. */
fun tap(view: View) {
    ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
    check(view.isShown && view.width > 0 && view.height > 0) { "not there to tap: $view ${view.width}x${view.height}" }
    view.performClick()
    ShadowLooper.idleMainLooper()
}
