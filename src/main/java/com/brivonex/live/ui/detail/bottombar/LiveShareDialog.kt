/*
 * Shows the share entries it is given plus a poster entry it always appends last, as a four-column
 * grid docked at the bottom of the screen. A tap runs share for that entry and then always
 * dismisses. The poster entry reads the live from BottomBar.liveHolder, so it needs a bound
 * detail.
 */
package com.brivonex.live.ui.detail.bottombar

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivonex.live.R
import com.brivonex.live.binding.ShareDialogPortraitBinding
import com.brivonex.live_export.router.LiveRouterPath
import com.brivonex.service.app.AppContext
import com.brivonex.toast.util.ToastUtils
import com.brivonex.utils.keyboard.ClipboardUtils
import com.brivonex.wechat_export.data.ShareDialogData
import com.brivonex.wechat_export.service.WeChatService

/**
 * The share list of the live (live/LiveShareConfig): WeChat friend, moments, or the link copied;
 * and the room's poster.
 */
class LiveShareDialog() : DialogFragment() {

    // The list rides in the arguments, so the dialog the system recreates has it too.
    constructor(shareList: ArrayList<ShareDialogData>) : this() {
        arguments = Bundle().apply { putSerializable("share_list", shareList) }
    }

    /**
     * The arguments' list is copied before the poster entry is added, so the caller's list is left
     * as it was and a recreated dialog appends the poster once, to its own copy.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val shareList by lazy {
        ArrayList(requireArguments().getSerializable("share_list") as ArrayList<ShareDialogData>)
            .apply { add(ShareDialogData("poster", null, null, null)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ShareDialogPortraitBinding.inflate(inflater, container, false)
        binding.tvCancel.setOnClickListener { dismiss() }
        val adapter = object : BaseQuickAdapter<ShareDialogData, BaseViewHolder>(R.layout.live_share_dialog_item, shareList) {
            override fun convert(holder: BaseViewHolder, item: ShareDialogData) {
                // Known platform codes get their string; any other code shows as its own label.
                holder.setText(R.id.tv_platform, when (item.sharePlatform) {
                    "weChat" -> getString(R.string.live_share_wechat)
                    "weChatCircle" -> getString(R.string.live_share_pyq)
                    "weibo" -> getString(R.string.live_share_weibo)
                    "poster" -> getString(R.string.live_share_poster)
                    "downPage" -> getString(R.string.live_share_copy_link)
                    else -> item.sharePlatform
                })
            }
        }
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.recyclerView.adapter = adapter
        // Positions index shareList, the same list the adapter shows, so a tap maps to the entry
        // on screen.
        adapter.setOnItemClickListener { _, _, position -> share(shareList[position]) }
        return binding.root
    }

    private fun share(data: ShareDialogData) {
        // The WeChat service is looked up by route; when it is not found the WeChat entries only
        // close the dialog.
        val weChatService = ARouter.getInstance().build("/wechat/WeChatServiceImp").navigation() as? WeChatService
        // Entries without a branch here, such as weibo, only dismiss.
        when (data.sharePlatform) {
            "weChat" -> weChatService?.shareH5ToWeChat(data.shareLink, data.title, data.desc, null, 1)
            "weChatCircle" -> weChatService?.shareH5ToWeChat(data.shareLink, data.title, data.desc, null, 2)
            "downPage" -> {
                ClipboardUtils.copyText(AppContext.application, data.shareLink)
                ToastUtils.show(getString(R.string.live_copy_success))
            }
            "poster" -> {
                val detail = BottomBar.liveHolder.currentDetail()
                val bundle = Bundle().apply {
                    putInt("live_id", detail.id)
                    putString("room_id", detail.roomId)
                    // The poster screen gets the same live_id and room_id keys as the detail
                    // screen, plus the live status.
                    putInt("status", detail.liveStatus)
                }
                ARouter.getInstance().build(LiveRouterPath.POSTER_ACTIVITY).withBundle("router_bundle", bundle).navigation()
            }
        }
        dismiss()
    }

    override fun onStart() {
        // Full width and bottom gravity are set before super.onStart shows the window.
        val params = dialog?.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.BOTTOM
        dialog?.window?.attributes = params as WindowManager.LayoutParams
        super.onStart()
    }
}
