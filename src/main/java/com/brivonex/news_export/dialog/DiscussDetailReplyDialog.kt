/*
 * A bottom-anchored reply input dialog that opens the soft keyboard, sets its hint from an
 * optional nickname argument and caps input at 500 characters through a custom length filter. A
 * text watcher enables or disables the send button depending on whether the field is empty.
 * Sending passes the trimmed text to the listener registered through setOnReplyClickListener and
 * then dismisses. The dialog also dismisses itself when the keyboard height drops to zero, and
 * dismissing hides the soft input.
 */
package com.brivonex.news_export.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.brivonex.commres.clickDelay
import com.brivonex.news_export.R
import com.brivonex.news_export.constant.NewsConstants
import com.brivonex.toast.util.ToastUtils
import com.brivonex.utils.keyboard.KeyboardUtils

class DiscussDetailReplyDialog : DialogFragment() {
    private var mTvSend: TextView? = null
    private var mEtSpeak: EditText? = null

    interface SendReplyListener {
        fun sendReplyListener(text: String?)
    }

    /**
     * Trims each edit so the field never holds more than mMax chars, counted in UTF-16 units.
     */
    internal class MyLengthFilter(private val mMax: Int) : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Room left after removing the replaced range, e.g. mMax 500, dest length 498, nothing
            // replaced: 500 - 498 = 2, so a 5-char paste keeps only its first 2 chars.
            val allowedLength = mMax - (dest.length - (dend - dstart))
            // An empty return rejects the whole insertion, and the toast tells the user the limit.
            return if (allowedLength <= 0) {
                ToastUtils.show("超出$mMax" + "字")
                ""
            } else if (allowedLength >= end - start) {
                // Returning null accepts the source unchanged, per the InputFilter contract.
                null
            } else {
                var endIndex = allowedLength + start
                // Don't cut a surrogate pair in half
                if (Character.isHighSurrogate(source[endIndex - 1])) {
                    // If dropping the high surrogate leaves nothing, the whole insertion is
                    // rejected.
                    endIndex--
                    if (endIndex == start) return ""
                }
                source.subSequence(start, endIndex)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.news_comment_reply, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hint = arguments?.getString(NewsConstants.REPLY_NICK_NAME)
        mEtSpeak = view.findViewById(R.id.et_speak)
        mTvSend = view.findViewById(R.id.tv_send)
        KeyboardUtils.showKeyboard(mEtSpeak!!, activity)
        if (hint.isNullOrEmpty()) {
            mEtSpeak?.hint = getString(R.string.comm_speak_something)
        } else {
            mEtSpeak?.hint = String.format(getString(R.string.comm_reply_hint), hint)
        }
        mEtSpeak?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // When the field is empty, the send button turns grey and disabled and the leading
                // input icon is shown.
                if (s != null && s.isEmpty()) {
                    mTvSend?.setTextColor(resources.getColor(R.color.C_999999))
                    mTvSend?.isEnabled = false
                    activity?.let {
                        val drawable = ContextCompat.getDrawable(it, R.mipmap.commres_edittext_input)
                        // setCompoundDrawables uses the bounds as given, so they must be set or
                        // the icon draws with zero size.
                        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        mEtSpeak?.setCompoundDrawables(drawable, null, null, null)
                    }
                } else {
                    mTvSend?.setTextColor(resources.getColor(R.color.C_333333))
                    mTvSend?.isEnabled = true
                    mEtSpeak?.setCompoundDrawables(null, null, null, null)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Assigning the array replaces any filters declared in the layout.
        mEtSpeak?.filters = arrayOf(MyLengthFilter(500))
        mTvSend?.clickDelay {
            // If no listener is set, the text is dropped but the dialog still dismisses.
            mSendReplyListener?.sendReplyListener(mEtSpeak?.text.toString().trim())
            dismiss()
        }
        activity?.let {
            // Close the dialog once the soft keyboard has been hidden
            KeyboardUtils.addKeyboardListener(it, object : KeyboardUtils.KeyboardListener {
                override fun onKeyboardHeightChanged(height: Int) {
                    if (height <= 0) {
                        dismiss()
                    }
                }
            })
        }
    }

    override fun onStart() {
        val dialog = dialog
        // The attributes are changed and then reassigned so the window applies full width, bottom
        // gravity and a light dim before super.onStart shows it.
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.BOTTOM
        params?.dimAmount = 0.1f
        dialog?.window?.attributes = params as WindowManager.LayoutParams
        super.onStart()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Soft input is hidden through both the activity window and the activity so the keyboard
        // does not outlive the dialog.
        activity?.window?.let {
            KeyboardUtils.hideWindowSoftInput(it)
        }
        KeyboardUtils.hideSoftInput(activity)
        super.onDismiss(dialog)
    }

    /**
     * Set only through setOnReplyClickListener, and read when send is clicked.
     */
    private var mSendReplyListener: SendReplyListener? = null


    fun setOnReplyClickListener(sendReplyListener: SendReplyListener) {
        this.mSendReplyListener = sendReplyListener
    }
}
