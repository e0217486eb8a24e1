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
        manager(activity ?: view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(view: View) {
        manager(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideWindowSoftInput(window: Window) {
        hideKeyboard(window.decorView)
    }

    fun hideSoftInput(activity: Activity?) {
        activity?.window?.let { hideWindowSoftInput(it) }
    }

    /**
     * Reports the keyboard's height whenever the activity's visible area changes.
     */
    fun addKeyboardListener(activity: Activity, listener: KeyboardListener) {
        val decorView = activity.window.decorView
        decorView.viewTreeObserver.addOnGlobalLayoutListener {
            val visible = Rect()
            decorView.getWindowVisibleDisplayFrame(visible)
            listener.onKeyboardHeightChanged(decorView.rootView.height - visible.bottom)
        }
    }
}
