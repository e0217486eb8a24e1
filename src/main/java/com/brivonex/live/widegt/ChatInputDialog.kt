/*
 * Shows a bottom-anchored input dialog for typing and sending a chat message. When its view is
 * created it fills in an optional draft from the arguments, opens the keyboard, shows a leading
 * icon only while the field is empty, and wires up the send button. Sending trims the text, passes
 * it to the listener set through setOnReplyClickListener, and clears the field. A keyboard
 * listener dismisses the dialog once the keyboard has been shown and then hidden, and onDismiss
 * hides the soft input again.
 */
package com.brivonex.live.widegt

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.app.Dialog
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.brivonex.live.R
import com.brivonex.logutil.LogUtil
import com.brivonex.toast.util.ToastUtils
import com.brivonex.utils.keyboard.KeyboardUtils

class ChatInputDialog :DialogFragment() {

    private val TAG = ChatInputDialog::class.java.simpleName
    private var mEtSpeak: EditText? = null
    private var mTvSend: TextView? = null
    private var mSendReplyListener: SendReplyListener? = null
    /**
     * Becomes true on the first positive keyboard height, so a zero height reported before the
     * keyboard opens does not dismiss the dialog at once.
     */
    private var keyboardShown = false

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // mEtSpeak is still null on first creation, because it is looked up only in
            // onViewCreated, so this logs null then.
            LogUtil.i("$TAG onCreateView : ${mEtSpeak?.windowToken}")
            return inflater.inflate(R.layout.live_chat_input_dialog, container)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // An optional draft stored under chat_input_content; if it is null or empty, the hint
            // is shown instead.
            val content = arguments?.getString("chat_input_content")

            mEtSpeak = view.findViewById(R.id.et_speak)
            mTvSend = view.findViewById(R.id.tv_send)

            // The forced non-null relies on the inflated layout containing et_speak.
            KeyboardUtils.showKeyboard(mEtSpeak!!, activity)

            if (content.isNullOrEmpty()) {
                mEtSpeak?.hint = getString(R.string.live_chat_polite)
            } else {
                mEtSpeak?.setText(content)
            }

            mEtSpeak?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // setCompoundDrawables draws nothing without bounds, so the icon is given its
                    // own minimum size before being placed at the start of the field; any
                    // non-empty text removes it.
                    if (s?.isEmpty() == true) {
                        activity?.let { ctx ->
                            val drawable = ContextCompat.getDrawable(ctx, R.mipmap.commres_edittext_input)
                            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            mEtSpeak?.setCompoundDrawables(drawable, null, null, null)
                        }
                    } else {
                        mEtSpeak?.setCompoundDrawables(null, null, null, null)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            mTvSend?.setOnClickListener {
                // Trimming makes whitespace-only input count as empty: "  " becomes "", so the
                // user gets the toast and nothing is sent.
                val reply = mEtSpeak?.text?.toString()?.trim()
                if (reply.isNullOrEmpty()) {
                    ToastUtils.show(getString(R.string.live_chat_can_not_empty))
                } else {
                    // With no listener set, the text is still cleared and the message goes
                    // nowhere.
                    mSendReplyListener?.sendReplyListener(reply)
                    mEtSpeak?.setText("")
                    mEtSpeak?.hint = getString(R.string.live_chat_polite)
                }
            }

            // Close the dialog once the soft keyboard is hidden
            activity?.let {
                KeyboardUtils.addKeyboardListener(it, object : KeyboardUtils.KeyboardListener {
                    override fun onKeyboardHeightChanged(height: Int) {
                        // A height of zero or less, after the keyboard was up, means it has closed.
                        if (height > 0) {
                            keyboardShown = true
                        } else if (keyboardShown && isAdded) {
                            // The isAdded check keeps dismiss from running on a dialog that is no
                            // longer attached.
                            dismiss()
                        }
                    }
                })
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = super.onCreateDialog(savedInstanceState)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            return dialog
        }

        override fun onStart() {
            // Makes the window full width, keeps it at the bottom edge, and dims what lies behind
            // it only lightly.
            val layoutParams = dialog?.window?.attributes
            layoutParams?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                gravity = Gravity.BOTTOM
                dimAmount = 0.1f
            }
            dialog?.window?.attributes = layoutParams as WindowManager.LayoutParams
            // The window attributes are set before super.onStart shows the dialog.
            super.onStart()
        }

        override fun onDismiss(dialog: DialogInterface) {
            // The keyboard is hidden both through the activity window and through the activity
            // itself, so it closes however the dialog was dismissed.
            activity?.window?.let {
                KeyboardUtils.hideWindowSoftInput(it)
            }
            KeyboardUtils.hideSoftInput(activity)
            super.onDismiss(dialog)
        }

        /**
         * Holds a single listener; a later call replaces the earlier one.
         */
        fun setOnReplyClickListener(sendReplyListener: SendReplyListener) {
            this.mSendReplyListener = sendReplyListener
        }

        interface SendReplyListener {
            /**
             * Send passes only trimmed, non-empty text, even though the parameter is typed as
             * nullable.
             */
            fun sendReplyListener(text: String?)
        }
    }
