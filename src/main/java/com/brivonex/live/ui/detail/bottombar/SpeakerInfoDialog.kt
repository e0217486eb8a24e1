package com.brivonex.live.ui.detail.bottombar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.brivonex.live.binding.SpeakerInfoDialogBinding

/** A speaker's card: name, and close. */
class SpeakerInfoDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SpeakerInfoDialogBinding.inflate(inflater, container, false)
        binding.tvName.text = arguments?.getString("speaker_name")
        binding.ivClose.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        fun newInstance(name: String) = SpeakerInfoDialog().apply {
            arguments = Bundle().apply { putString("speaker_name", name) }
        }
    }
}
