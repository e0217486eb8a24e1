/*
 * The speaker travels in the arguments as a Serializable, put there by newInstance, so a dialog
 * the system recreates rebuilds the same card.
 */
package com.brivonex.live.ui.detail.bottombar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.brivonex.image.loader.ImageLoader
import com.brivonex.live.R
import com.brivonex.live.binding.SpeakerInfoDialogBinding
import com.brivonex.live.data.SpeakerData

/** A speaker's card: head, name, job title, hospital, introduction, and close. */
class SpeakerInfoDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SpeakerInfoDialogBinding.inflate(inflater, container, false)
        // Without arguments, or with something other than SpeakerData under "speaker", speaker is
        // null and every text field is set to null, so the card shows empty.
        val speaker = arguments?.getSerializable("speaker") as? SpeakerData
        binding.tvName.text = speaker?.name
        binding.tvJobTitle.text = speaker?.jobTitle
        binding.tvHospital.text = speaker?.hospital
        binding.tvIntroduce.text = speaker?.introduce
        ImageLoader.loadImage(requireContext(), speaker?.headPortrait, binding.ivHead, R.mipmap.commres_user_avatar)
        binding.ivClose.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        /**
         * Build the dialog through here, because onCreateView reads the speaker only from the
         * arguments.
         */
        fun newInstance(speaker: SpeakerData) = SpeakerInfoDialog().apply {
            arguments = Bundle().apply { putSerializable("speaker", speaker) }
        }
    }
}
