package com.brivonex.web.ui

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.brivonex.basenet.data.Response
import com.brivonex.basenet.handleResponse
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.course_export.event.CourseShareEvent
import com.brivonex.logutil.LogUtil
import com.brivonex.service.annotation.Route
import com.brivonex.web.R
import com.brivonex.web.binding.WebCommWebViewBinding
import com.brivonex.web.dialog.ShareDialogFragment
import com.brivonex.wechat_export.data.ShareDialogData
import kotlinx.coroutines.isActive
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The rest of CommWebViewActivity, waiting for CourseShareEvent (course_export, course issue): once
 * that class is in the build, move these members, the @Route annotation (EventBus registers the
 * screen for onShareCourseEvent) and the imports into CommWebViewActivity.kt and delete this file.
 */
@Route
class CommWebViewActivity : BaseBindingTitleActivity<WebCommWebViewBinding>() {

    inner class ShareDataObserver(
        private val courseId: Int,
        private val courseType: Int,
        private val event: CourseShareEvent
    ) : Observer<Response<ArrayList<ShareDialogData>>> {
        override fun onChanged(t: Response<ArrayList<ShareDialogData>>) {
            handleShareData(t)
        }
        private fun handleShareData(response: Response<ArrayList<ShareDialogData>>) {
            response.handleResponse(
                {
                    dismissLoadingDialog()
                },
                {
                    response.data?.let {
                        val dialog = ShareDialogFragment(it)
                        val bundle = Bundle()
                        bundle.putInt("course_id", courseId)
                        bundle.putInt("course_type", courseType)
                        bundle.putString("course_title", event.courseTitle)
                        bundle.putString("share_position", event.sharePosition)
                        dialog.arguments = bundle
                        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.share_dialog)
                        dialog.show(supportFragmentManager, "shareDialog")
                    }
                }
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareCourseEvent(event: CourseShareEvent) {
        LogUtil.i("$event")
        // 判断当前界面非前台状态时,不需要处理事件
        if(!isResumed){
            return
        }
        val courseId = event.courseId
        val courseType = event.courseType
        if (courseId == null || courseType == null) {
            return
        }
        if (isActive) {
            showLoadingDialog()
            viewModel?.let { v ->
                // 调用 ViewModel 方法并观察结果
                v.getShareData(courseId, courseType).observe(this, ShareDataObserver(courseId, courseType, event))
            }
        }
    }
}
