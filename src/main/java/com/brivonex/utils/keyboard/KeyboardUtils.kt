/*
 * showKeyboard focuses the view and asks the input method manager to show input for it, and the
 * hide helpers all end in hideKeyboard with a view's window token. addKeyboardListener measures
 * the keyboard as the part of the window below the visible frame and checks it again after each
 * layout pass.
 */
package com.brivonex.utils.keyboard

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager

/**
 * The soft keyboard: show, hide, and follow its height.
 */
object KeyboardUtils {

    interface KeyboardListener {
        /** The keyboard's height in pixels; 0 once it is hidden. */
        fun onKeyboardHeightChanged(height: Int)
    }

    private fun manager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    fun showKeyboard(view: View, activity: Activity?) {
        view.requestFocus()
        // The activity's context is used when one is given; otherwise the view's is.
        manager(activity ?: view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(view: View) {
        // Any view of the window serves, since only its window token is used.
        manager(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideWindowSoftInput(window: Window) {
        hideKeyboard(window.decorView)
    }

    fun hideSoftInput(activity: Activity?) {
        // A null activity or window does nothing.
        activity?.window?.let { hideWindowSoftInput(it) }
    }

    /**
     * Reports the keyboard's height whenever the activity's visible area changes: a layout pass
     * that leaves it as it was, when the listener was added or last reported, reports nothing.
     */
    fun addKeyboardListener(activity: Activity, listener: KeyboardListener) {
        val decorView = activity.window.decorView
        // One Rect is reused by every measurement.
        val visible = Rect()
        fun height(): Int {
            decorView.getWindowVisibleDisplayFrame(visible)
            // A root 2400 px high with the visible frame ending at 1500 gives 900; with the frame
            // reaching 2400 it gives 0.
            return decorView.rootView.height - visible.bottom
        }
        var last = height()
        decorView.viewTreeObserver.addOnGlobalLayoutListener {
            val height = height()
            if (height != last) {
                last = height
                listener.onKeyboardHeightChanged(height)
            }
        }
    }
}
