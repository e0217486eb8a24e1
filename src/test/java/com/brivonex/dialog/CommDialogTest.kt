package com.brivonex.dialog

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.brivonex.dialog.comm.CommDialog
import com.brivonex.dialog.comm.DialogHost
import com.brivonex.dialog.comm.queue.DialogQueue
import com.brivonex.dialog.comm.queue.QueuedDialog
import com.brivonex.testing.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommDialogTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun shown(): CommDialog? {
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("DEPRECATION")
        return activity.fragmentManager.findFragmentByTag("dialogTag") as CommDialog?
    }

    private fun text(dialog: CommDialog, id: Int) = dialog.view!!.findViewById<TextView>(id).text.toString()

    @Test
    fun showsTitleMessageAndButtonsWithTheirCallbacks() {
        val clicks = mutableListOf<String>()
        CommDialog.CommDialogBuilder(activity)
            .setTitle("Title")
            .setMessage("Message")
            .setPositiveButton("Yes", DialogHost.OnDialogClickListener { clicks += "yes"; it.dismiss() })
            .setNegativeButton("No", DialogHost.OnDialogClickListener { clicks += "no" })
            .show()
        val dialog = shown()!!
        assertEquals("Title", text(dialog, R.id.tv_title))
        assertEquals("Message", text(dialog, R.id.tv_content))
        assertEquals("No", text(dialog, R.id.tv_negative))
        tap(dialog.view!!.findViewById(R.id.tv_negative))
        tap(dialog.view!!.findViewById(R.id.tv_positive))
        assertEquals(listOf("no", "yes"), clicks)
        assertNull(shown())
    }

    @Test
    fun queueShowsOneDialogAtATime() {
        DialogQueue.getInstance().enqueue(QueuedDialog(CommDialog.CommDialogBuilder(activity).setTitle("first")))
        DialogQueue.getInstance().enqueue(QueuedDialog(CommDialog.CommDialogBuilder(activity).setTitle("second")))
        val first = shown()!!
        assertEquals("first", text(first, R.id.tv_title))
        first.dismiss()
        assertEquals("second", text(shown()!!, R.id.tv_title))
        shown()!!.dismiss()
        assertNull(shown())
    }
}
