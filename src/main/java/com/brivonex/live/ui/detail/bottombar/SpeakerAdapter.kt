/*
 * Binds each SpeakerData row of the introduction tab; the head is loaded into iv_speak_head with
 * the shared default avatar resource passed along, the same one the speaker card uses.
 */
package com.brivonex.live.ui.detail.bottombar

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivonex.image.loader.ImageLoader
import com.brivonex.live.R
import com.brivonex.live.data.SpeakerData

/** The speakers of the live: head, name, job title and hospital. */
class SpeakerAdapter : BaseQuickAdapter<SpeakerData, BaseViewHolder>(R.layout.live_speaker_item) {
    override fun convert(holder: BaseViewHolder, item: SpeakerData) {
        holder.setText(R.id.tv_speaker_name, item.name)
        holder.setText(R.id.tv_job_title, item.jobTitle)
        holder.setText(R.id.tv_hospital, item.hospital)
        ImageLoader.loadImage(context, item.headPortrait, holder.getView<ImageView>(R.id.iv_speak_head), R.mipmap.commres_user_avatar)
    }
}
