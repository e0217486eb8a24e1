/*
 * Shows a bottom share sheet for one course: a four-column grid built from the list given to the
 * constructor, plus cancel and poster actions. It reads the course id, type, title and share
 * position from its arguments, which the caller must set before it is shown. A tap on a grid entry
 * first records the click with the label shown, then runs that platform's action and closes the
 * dialog. The poster action opens the course's poster screen with the id and type. onStart sizes
 * and places the window each time the dialog starts.
 */
package com.brivonex.web.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.course_export.router.CourseRoutes
import com.brivonex.course_export.tracking.CourseBundleKeys
import com.brivonex.course_export.tracking.CourseClickTracker
import com.brivonex.service.app.AppContext
import com.brivonex.toast.util.ToastUtils
import com.brivonex.utils.android.AndroidUtil
import com.brivonex.utils.keyboard.ClipboardUtils
import com.brivonex.web.R
import com.brivonex.wechat_export.data.ShareDialogData
import com.brivonex.wechat_export.service.WeChatService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The share list of a course the page asked to share: WeChat friend or moments through the wechat
 * provider, copy link to the clipboard, each click tracked; and the course's poster.
 */
class ShareDialogFragment(private var shareList: ArrayList<ShareDialogData>) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The two-argument inflate attaches to container only when container is non-null;
        // otherwise the layout's root is returned for the dialog to hold.
        return inflater.inflate(R.layout.web_share_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog?.dismiss()
        }
        // requireArguments throws IllegalStateException when no arguments were set; a missing key
        // reads as 0 for the ints and null for the strings.
        val args = requireArguments()
        val courseId = args.getInt(CourseBundleKeys.bundleCourseId)
        view.findViewById<TextView>(R.id.tv_poster).setOnClickListener {
            val bundle = Bundle().apply {
                putInt(CourseBundleKeys.bundleCourseId, courseId)
                putInt(CourseBundleKeys.bundleCourseType, args.getInt(CourseBundleKeys.bundleCourseType))
            }
            // The poster screen reads the id and type from the router_bundle extra;
            // navigation(activity) starts it from the hosting activity, and the sheet then closes.
            ARouter.getInstance().build(CourseRoutes.posterActivityPath).withBundle("router_bundle", bundle).navigation(activity)
            dialog?.dismiss()
        }
        val shareAdapter = object : BaseQuickAdapter<ShareDialogData, BaseViewHolder>(R.layout.web_share_dialog_item, shareList) {
            override fun convert(holder: BaseViewHolder, item: ShareDialogData) {
                // Maps the server's platform codes to localized labels, e.g. weChatCircle shows
                // the moments string; an unknown code is shown as it came.
                val name = when (item.sharePlatform) {
                    "weChat" -> getString(R.string.web_share_wechat)
                    "weChatCircle" -> getString(R.string.web_share_moments)
                    "weibo" -> getString(R.string.web_share_weibo)
                    "downPage" -> getString(R.string.web_share_link)
                    else -> item.sharePlatform
                }
                holder.setText(R.id.tv_platform, name)
            }
        }
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        // Four columns, so the four platforms the share list carries fit on one row.
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = shareAdapter

        // The wechat module's provider; without it the WeChat entries do nothing.
        val weChatService = ARouter.getInstance()
            .build("/wechat/WeChatServiceImp").navigation() as WeChatService?
        val thumb by lazy { AndroidUtil.getAppIcon(requireContext()).toBitmap() }
        // position indexes shareList, the list the adapter was built from. The label used for
        // tracking is read from the tapped item view, which the cast requires to be a TextView.
        // Only weChat, weChatCircle and downPage have an action, so a weibo tap is tracked and
        // closes the dialog with nothing shared. thumb is built from the app icon on the first
        // WeChat share only.
        shareAdapter.setOnItemClickListener { _, itemView, position ->
            val data = shareList[position]
            CourseClickTracker.instance.shareCourseClick(courseId, args.getString(CourseBundleKeys.bundleCourseTitle),
                (itemView as TextView).text.toString(), args.getString(CourseBundleKeys.bundleSharePosition))
            // The last argument is 1 for the weChat entry and 2 for weChatCircle.
            when (data.sharePlatform) {
                "weChat" -> weChatService?.shareH5ToWeChat(data.shareLink, data.title, data.desc, thumb, 1)
                "weChatCircle" -> weChatService?.shareH5ToWeChat(data.shareLink, data.title, data.desc, thumb, 2)
                "downPage" -> {
                    ClipboardUtils.copyText(AppContext.application, data.shareLink)
                    ToastUtils.show("复制成功")
                }
            }
            // Every tap closes the sheet, whether or not the platform had an action.
            dialog?.dismiss()
        }
    }

    override fun onStart() {
        // The layout is set before super.onStart, which shows the dialog. It therefore first
        // appears full width at the bottom, with the background behind it dimmed to half.
        dialog?.window?.let { window ->
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.BOTTOM
            params.dimAmount = 0.5f
            // Setting attributes back is what makes the window apply the changes; editing the
            // returned object alone does not.
            window.attributes = params
        }
        super.onStart()
    }
}
