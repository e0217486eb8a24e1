package com.brivonex.live.ui.detail.bottombar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivonex.live.R

/** The speakers of the live, by name. */
class SpeakerAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.live_speaker_item) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_speaker_name, item)
    }
}
