/*
 * Shows a bottom-anchored sheet listing share targets and acts on the one tapped. The target list
 * is read lazily from the fragment arguments and handed to a RecyclerView adapter. A tap looks up
 * the item by position and branches on its sharePlatform string to call the WeChat service or copy
 * the link, logging a click event. The dialog is then dismissed. Window width, gravity, dim and
 * animation are applied in onStart.
 */
package com.brivonex.mine.share

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.mine.R
import com.brivonex.mine_export.constant.MineClickEvent
import com.brivonex.service.app.AppContext
import com.brivonex.toast.util.ToastUtils
import com.brivonex.utils.keyboard.ClipboardUtils
import com.brivonex.wechat_export.data.ShareDialogData
import com.brivonex.wechat_export.service.WeChatService

class ShareDialog() : DialogFragment() {

    // The list rides in the arguments, so the dialog the system recreates (rotation, process
    // restore) has it too.
    constructor(shareList: ArrayList<ShareDialogData>) : this() {
        arguments = Bundle().apply { putSerializable("share_list", shareList) }
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val shareList by lazy { requireArguments().getSerializable("share_list") as ArrayList<ShareDialogData> }

    private lateinit var mRecyclerView: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.mine_share_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mRecyclerView = view.findViewById(R.id.recycler_view)

        val cancel: TextView = view.findViewById(R.id.tv_cancel)
        cancel.setOnClickListener {
            dialog?.dismiss()
        }

        val shareAdapter = ShareAdapter(R.layout.mine_share_dialog_item, shareList)

        mRecyclerView.adapter = shareAdapter

        // Looked up once per view creation through the router path and cast; the click handler
        // below reuses this instance for every tap.
        val weChatService: WeChatService = ARouter.getInstance()
            .build("/wechat/WeChatServiceImp").navigation() as WeChatService
        // Decoded once before any tap, so every WeChat share from this dialog reuses the same
        // bitmap instead of decoding it again per click.
        val thumb =
            BitmapFactory.decodeResource(context?.resources, R.mipmap.commres_ic_launcher) //缩略图
        shareAdapter.setOnItemClickListener { adapter, view, position ->
            val data = shareList[position]
            // Matching is on exact strings; a platform value that matches no branch does nothing
            // here but still reaches the dismiss below.
            when (data.sharePlatform) {
                "weChat" -> {
                    weChatService.shareH5ToWeChat(data.shareLink, data.title, data.desc, thumb, 1)
                    MineClickEvent.inviteFriendEvent("微信好友")
                }
                "weChatCircle" -> {
                    weChatService.shareH5ToWeChat(data.shareLink, data.title, data.desc, thumb, 2)
                    MineClickEvent.inviteFriendEvent("朋友圈")
                }
                "weibo" -> {
                    MineClickEvent.inviteFriendEvent("新浪微博")
                }
                "downPage" -> {
                    MineClickEvent.inviteFriendEvent("复制链接")
                    ClipboardUtils.copyText(AppContext.application, data.shareLink)
                    ToastUtils.show("复制成功")
                }
            }

            dialog?.dismiss()
        }
    }

    /**
     * The attributes are written back before super.onStart, so they are already set when
     * DialogFragment shows the dialog window.
     */
    override fun onStart() {
        val window: Window? = dialog?.window
        window?.setWindowAnimations(R.style.bottom_anim_dialog)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.BOTTOM
        params?.dimAmount = 0.5f
        dialog?.window?.attributes = params as WindowManager.LayoutParams
        super.onStart()
    }
}
