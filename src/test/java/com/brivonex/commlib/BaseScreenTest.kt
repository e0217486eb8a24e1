/*
 * Drives a test screen built on the common base screen to check its state layout and title bar.
 * The state layout starts visible. showEmpty, showError and showErrorImage each change which child
 * is visible and its tip text, and the error's retry calls back into the screen. showContent hides
 * the whole layout to reveal the screen's content. visibleTip reads the tip of whichever child is
 * visible.
 */
package com.brivonex.commlib

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivonex.commlib.widget.netstate.MultipleStateLayout
import com.brivonex.testing.TestScreen
import com.brivonex.testing.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseScreenTest {

    /**
     * Returns the tip text of the first visible child, or null when no child is visible or that
     * child has no tv_tip view.
     */
    private fun visibleTip(layout: MultipleStateLayout): String? {
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            if (child.visibility == View.VISIBLE) {
                return child.findViewById<TextView>(R.id.tv_tip)?.text?.toString()
            }
        }
        return null
    }

    @Test
    fun stateLayoutShowsLoadingEmptyErrorWithRetryAndContent() {
        val screen = Robolectric.buildActivity(TestScreen::class.java).setup().get()
        val layout = screen.stateLayout!!
        assertEquals(View.VISIBLE, layout.visibility)

        screen.rootDelegate.showEmpty(null, "nothing here")
        assertEquals("nothing here", visibleTip(layout))

        // The code 500 shows the common network error string rather than a message of its own.
        screen.rootDelegate.showError(500)
        assertEquals(screen.getString(R.string.commlib_net_error), visibleTip(layout))
        tap(layout.findViewById(R.id.tv_net_retry))
        // One tap on retry must reach the screen's retry handler exactly once.
        assertEquals(1, screen.retries)

        screen.rootDelegate.showContent()
        // Showing content hides the state layout itself, not only its children.
        assertEquals(View.GONE, layout.visibility)
        assertEquals("content", (screen.findViewById<ViewGroup>(R.id.fl_content).getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun errorShownAgainShowsItsNewMessage() {
        val screen = Robolectric.buildActivity(TestScreen::class.java).setup().get()
        screen.rootDelegate.showError(500)
        // A second error call with its own text must replace the tip shown by the first.
        screen.rootDelegate.showErrorImage(null, "服务器返回数据为空，请刷新重试")
        assertEquals("服务器返回数据为空，请刷新重试", visibleTip(screen.stateLayout!!))
    }

    @Test
    fun stateLayoutMadeInCodeShowsItsStates() {
        // Built in code from only a context, to check the states work without inflation from XML.
        val layout = MultipleStateLayout(Robolectric.buildActivity(TestScreen::class.java).setup().get())
        layout.showEmpty(null, "nothing here")
        assertEquals("nothing here", visibleTip(layout))
    }

    @Test
    fun titleBarShowsTitleAndGoesBack() {
        val screen = Robolectric.buildActivity(TestScreen::class.java).setup().get()
        val titleBar = screen.rootDelegate.titleBar
        assertEquals("Test", titleBar.titleView.text.toString())
        // The left view of the title bar finishes the screen.
        tap(titleBar.leftView)
        assertTrue(screen.isFinishing)
    }
}
