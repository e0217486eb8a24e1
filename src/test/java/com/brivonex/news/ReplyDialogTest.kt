/*
 * Opens the reply dialog in a bare activity with a nickname argument and checks it through its
 * input and send views. The hint names the person replied to, and text is held to 500 characters
 * with a toast on overflow. Send stays disabled for empty text, and a tap hands trimmed text to
 * the listener and dismisses the dialog.
 */
package com.brivonex.news

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivonex.news_export.dialog.DiscussDetailReplyDialog
import com.brivonex.testing.tap
import com.brivonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReplyDialogTest {

    @Test
    fun replyIsCappedAt500RefusedWhenEmptyAndHandedToTheListener() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        idleFor(1000)
        val dialog = DiscussDetailReplyDialog().apply { arguments = Bundle().apply { putString("reply_nick_name", "张医生") } }
        var sent: String? = null
        dialog.setOnReplyClickListener(object : DiscussDetailReplyDialog.SendReplyListener {
            override fun sendReplyListener(text: String?) {
                sent = text
            }
        })
        dialog.show(activity.supportFragmentManager, "reply")
        // show commits the fragment later, so the view is polled for before it is read.
        waitUntil { dialog.view != null }
        val input = dialog.requireView().findViewById<EditText>(R.id.et_speak)
        val send = dialog.requireView().findViewById<TextView>(R.id.tv_send)
        assertEquals("回复 张医生", input.hint.toString())
        assertFalse(send.isEnabled)

        // 600 characters are set but 500 stay; one more appended leaves 500 and raises the
        // over-limit toast.
        input.setText("字".repeat(600))
        assertEquals(500, input.text.length)
        input.append("多")
        assertEquals(500, input.text.length)
        assertEquals("超出500字", ShadowToast.getTextOfLatestToast())

        input.setText("")
        assertFalse(send.isEnabled)
        input.setText(" 你好 ")
        assertTrue(send.isEnabled)
        tap(send)
        // The padded " 你好 " arrives as "你好", so the text is trimmed before sendReplyListener gets
        // it.
        assertEquals("你好", sent)
        waitUntil { !dialog.isAdded }
    }
}
