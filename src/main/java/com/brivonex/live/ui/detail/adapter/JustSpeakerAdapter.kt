/*
 * Binds a speaker's chat row with the same name and text fields as the public chat binder, but as
 * a single-type list whose layout the caller passes in.
 */
package com.brivonex.live.ui.detail.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivonex.live.R
import com.brivonex.live.data.ChatData

/** The speaker-only chat list. */
class JustSpeakerAdapter(layoutResId: Int, data: ArrayList<ChatData>) :
    BaseQuickAdapter<ChatData, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: ChatData) {
        holder.setText(R.id.tv_speaker_name, item.userName)
        holder.setText(R.id.tv_speaker_content, item.msg)
    }
}
