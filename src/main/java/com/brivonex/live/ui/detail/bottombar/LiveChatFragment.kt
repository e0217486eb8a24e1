/*
 * Keeps every chat row and broadcast in multiList and the speakers' chats in justSpeakerList as
 * the room calls the listener methods, and pushes copies of both to their adapters through
 * refresh. The lists live in fields and refresh skips the views when the binding is gone, so
 * callbacks before initView only fill the lists and initView shows what has gathered. The ban flag
 * controls the input row, which sends through DWLive.
 */
package com.brivonex.live.ui.detail.bottombar

import android.view.View
import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.pojo.BanChatBroadcast
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg
import com.bokecc.sdk.mobile.live.pojo.ChatMessage
import com.chad.library.adapter.base.BaseBinderAdapter
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleFragment
import com.brivonex.commres.clickDelay
import com.brivonex.live.R
import com.brivonex.live.binding.ChatFragmentBinding
import com.brivonex.live.data.BroadCastData
import com.brivonex.live.data.ChatData
import com.brivonex.live.third.live.LiveChatListener
import com.brivonex.live.ui.detail.adapter.BroadCastBinder
import com.brivonex.live.ui.detail.adapter.ChatBinder
import com.brivonex.live.ui.detail.adapter.JustSpeakerAdapter
import com.brivonex.live.widegt.ChatInputDialog

/**
 * The live room's chat: history, public and silenced messages, broadcasts, ban / unban,
 * deletion, and the speaker-only list. Messages may arrive before the view is made.
 */
class LiveChatFragment : BaseBindingTitleFragment<ChatFragmentBinding>(), LiveChatListener {

    private val multiList = ArrayList<Any>()
    private val justSpeakerList = ArrayList<ChatData>()
    /**
     * Rows are matched to binders by class, so rows of any class other than ChatData and
     * BroadCastData have no binder here.
     */
    private val multiAdapter = BaseBinderAdapter().apply {
        addItemBinder(ChatData::class.java, ChatBinder(), null)
        addItemBinder(BroadCastData::class.java, BroadCastBinder(), null)
    }
    private val justSpeakerAdapter = JustSpeakerAdapter(R.layout.live_juset_speaker_item, justSpeakerList)
    private var banned = false

    override fun supportNetLayout(): Boolean = false

    override fun initView() {
        rootDelegate.titleBar?.visibility = View.GONE
        mBinding.rvChat.adapter = multiAdapter
        mBinding.rvJustSpeaker.adapter = justSpeakerAdapter
        mBinding.rvJustSpeaker.visibility = View.GONE
        mBinding.ivJustSpeaker.isSelected = false
        refresh()
    }

    override fun initViewModel() {
    }

    override fun initListener() {
        // The icon's selected state is the mode: selected shows the speaker list and hides the
        // full one.
        mBinding.llJustSpeaker.clickDelay {
            val justSpeaker = !mBinding.ivJustSpeaker.isSelected
            mBinding.rvChat.visibility = if (justSpeaker) View.GONE else View.VISIBLE
            mBinding.rvJustSpeaker.visibility = if (justSpeaker) View.VISIBLE else View.GONE
            mBinding.ivJustSpeaker.isSelected = justSpeaker
        }
        mBinding.tvChatContent.clickDelay {
            val dialog = ChatInputDialog()
            dialog.setOnReplyClickListener(object : ChatInputDialog.SendReplyListener {
                override fun sendReplyListener(text: String?) {
                    // This adds no row itself; rows come only from the listener callbacks.
                    DWLive.getInstance().sendPublicChatMsg(text)
                    dialog.dismiss()
                }
            })
            dialog.show(childFragmentManager, "chat_input")
        }
    }

    private fun toChatData(message: ChatMessage) = ChatData().apply {
        chatId = message.chatId
        userId = message.userId
        userName = message.userName
        userRole = message.userRole
        msg = message.message
        time = message.time
        userAvatar = message.avatar
    }

    /**
     * Every message goes to the full list and a speaker's to the speaker list as well, so a
     * removal has to touch both.
     */
    private fun addChat(message: ChatMessage) {
        val data = toChatData(message)
        multiList.add(data)
        if (data.isSpeaker()) justSpeakerList.add(data)
    }

    /** Both lists are set again, so the hidden one is not stale when it shows. */
    private fun refresh() {
        multiAdapter.setList(ArrayList(multiList))
        justSpeakerAdapter.setList(ArrayList(justSpeakerList))
        // Callbacks can come while no view exists: the adapters are still updated, the input row
        // only when bound.
        if (_binding == null) return
        mBinding.tvChatContent.isEnabled = !banned
        mBinding.tvChatContent.text = getString(if (banned) R.string.live_chat_silenced else R.string.live_chat_polite)
    }

    /** The room hands its history over again when its stream starts again: rows already held are not added twice. */
    override fun onHistoryChatMessage(list: ArrayList<ChatMessage>?) {
        // Matching is by chatId against held chats: holding a and b, a history of a, b and c adds
        // only c.
        list?.filter { message -> multiList.none { it is ChatData && it.chatId == message.chatId } }?.forEach { addChat(it) }
        refresh()
    }

    override fun onPublicChatMessage(message: ChatMessage) {
        addChat(message)
        refresh()
    }

    override fun onChatMessageStatus(status: String?) {
    }

    /** A banned viewer's own message: only the viewer sees it. */
    override fun onSilenceUserChatMessage(message: ChatMessage) {
        addChat(message)
        refresh()
    }

    /**
     * The mode is not used: any ban disables the input and shows the silenced hint until
     * onUnBanChat.
     */
    override fun onBanChat(mode: Int) {
        banned = true
        refresh()
    }

    override fun onUnBanChat(mode: Int) {
        banned = false
        refresh()
    }

    override fun onBanDeleteChat(userId: String?) {
        // All of that user's messages leave both lists; broadcasts stay.
        multiList.removeAll { it is ChatData && it.userId == userId }
        justSpeakerList.removeAll { it.userId == userId }
        refresh()
    }

    override fun HDBanChatBroadcastWithData(broadcast: BanChatBroadcast?) {
    }

    override fun onHistoryBroadcastMsg(list: ArrayList<BroadCastMsg>) {
        // A broadcast is skipped when one equal to it under BroadCastData's equals is already
        // held.
        list.map { BroadCastData(it.id, it.content) }.filter { it !in multiList }.forEach { multiList.add(it) }
        refresh()
    }

    override fun onBroadcastMsg(message: String?) {
    }

    override fun onBroadcastMsg(message: BroadCastMsg) {
        // Live broadcasts are appended without the history's check.
        multiList.add(BroadCastData(message.id, message.content))
        refresh()
    }

    override fun handleBroadcastAction(id: String?) {
        // Removes every broadcast with that id; chat rows are never matched here.
        multiList.removeAll { it is BroadCastData && it.id == id }
        refresh()
    }
}
