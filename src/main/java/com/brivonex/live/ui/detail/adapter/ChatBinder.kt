/*
 * Two item binders for the multi-type chat list, which picks one by the item's class: a chat
 * message shows speaker name and text, a broadcast only its content.
 */
package com.brivonex.live.ui.detail.adapter

import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivonex.live.R
import com.brivonex.live.data.BroadCastData
import com.brivonex.live.data.ChatData

class ChatBinder : QuickItemBinder<ChatData>() {
    override fun getLayoutId() = R.layout.live_chat_public_item

    override fun convert(holder: BaseViewHolder, data: ChatData) {
        holder.setText(R.id.tv_speaker_name, data.userName)
        holder.setText(R.id.tv_speaker_content, data.msg)
    }
}

class BroadCastBinder : QuickItemBinder<BroadCastData>() {
    override fun getLayoutId() = R.layout.live_broadcast_item

    override fun convert(holder: BaseViewHolder, data: BroadCastData) {
        holder.setText(R.id.tv_content, data.content)
    }
}
