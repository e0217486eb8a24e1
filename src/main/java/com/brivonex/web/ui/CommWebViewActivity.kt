/*
 * Shows a web page whose title and URL come from the extras bundle, with a progress bar and a
 * fullscreen mode that flips orientation while the page's custom view is shown. Both the title bar
 * back button and system back step back through page history before closing. The lifecycle
 * callbacks pause and resume the WebView's timers, and onDestroy tears the WebView down. While the
 * screen is resumed, course share events ask the view model for share data, and ShareDataObserver
 * turns a successful response into a share dialog carrying that course's fields.
 */
package com.brivonex.web.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.lifecycle.ViewModelProvider

import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.brivonex.bar.OnTitleBarListener
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.logutil.LogUtil
import com.brivonex.web.WebSettingsHelper
import com.brivonex.web.binding.WebCommWebViewBinding
import com.brivonex.web.js.CommBindingJs
import com.brivonex.web.net.WebViewModel
import com.brivonex.web_export.ArticleWebViewClient
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.brivonex.basenet.data.Response
import com.brivonex.basenet.handleResponse
import com.brivonex.course_export.event.CourseShareEvent
import com.brivonex.course_export.tracking.CourseBundleKeys
import com.brivonex.service.annotation.Route
import com.brivonex.web.R
import com.brivonex.web.dialog.ShareDialogFragment
import com.brivonex.wechat_export.data.ShareDialogData
import kotlinx.coroutines.isActive
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route
class CommWebViewActivity : BaseBindingTitleActivity<WebCommWebViewBinding>() {

    /**
     * Created in initViewModel; while null, onShareCourseEvent skips the request without any
     * error.
     */
    private var viewModel: WebViewModel? = null
    /**
     * True only between onResume and onPause, so share events that arrive while another screen is
     * in front are dropped.
     */
    private var isResumed: Boolean = false

    @JvmField
    var extras: Bundle? = null

    override fun initView() {
        // The "" default applies only when the bundle exists but lacks the key.
        val jumpTitle = extras?.getString("h5_title", "")
        val jumpUrl = extras?.getString("h5_url", "")
        LogUtil.i("jumpTitle:$jumpTitle,  jumpUrl:$jumpUrl")
        rootDelegate.let { layout ->
            layout.titleBar?.title = jumpTitle
            layout.titleBar?.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(v: View) {
                    // Steps back through page history first, so the title bar back button behaves
                    // like onBackPressed.
                    if (mBinding.webView.canGoBack()) {
                        mBinding.webView.goBack()
                    } else {
                        finish()
                    }
                }
            })
        }
        mBinding.let { vb ->
            // 初始化 WebView
            vb.webView.let { webView ->
                // 应用WebView设置
                WebSettingsHelper.initSettings(webView)
                // 设置 WebViewClient
                webView.webViewClient = ArticleWebViewClient()
                // WebChromeClient
                webView.webChromeClient = object : WebChromeClient() {
                    // 更新加载进度
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        NBSWebChromeClient.initJSMonitor(view, newProgress)
                        mBinding.progressBar.run {
                            this.progress = newProgress
                            // Progress 60 shows the bar at 60 of 100, and 100 hides it until the
                            // next load reports less.
                            this.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                        }
                    }

                    // get网页标题
                    override fun onReceivedTitle(view: WebView?, title: String?) {
                        super.onReceivedTitle(view, title)
                        // Once the page reports its own title, it replaces the h5_title set from
                        // extras.
                        rootDelegate.titleBar?.title = title
                    }

                    // 全屏处理功能代码↓
                    override fun onShowCustomView(
                        view: View?,
                        callback: WebChromeClient.CustomViewCallback?
                    ) {
                        // Flips whatever orientation is current, so entering fullscreen from
                        // portrait goes landscape and onHideCustomView flips it back; the two
                        // calls must stay paired.
                        toggleOrientation()
                        mBinding.webView.visibility = View.GONE
                        mBinding.flContainer.visibility = View.VISIBLE
                        // The page's fullscreen view lives in flContainer while the WebView is
                        // hidden, and removeAllViews in onHideCustomView drops it again.
                        mBinding.flContainer.addView(view)
                        super.onShowCustomView(view, callback)
                    }

                    override fun onHideCustomView() {
                        toggleOrientation()
                        mBinding.flContainer.visibility = View.GONE
                        mBinding.webView.visibility = View.VISIBLE
                        mBinding.flContainer.removeAllViews()
                        super.onHideCustomView()
                    }
                }
                // 加载Url
                LogUtil.d(jumpUrl)
                webView.loadUrl(jumpUrl)
                // Reports the load to the analytics helper; onDestroy does the same for
                // about:blank.
                SensorsDataAutoTrackHelper.loadUrl2(webView,jumpUrl)
                // 注入Js
                webView.addJavascriptObject(CommBindingJs(this@CommWebViewActivity), null)
            }

            // Starts at 0 on the same 0 to 100 scale that onProgressChanged reports.
            mBinding.progressBar.run {
                max = 100
                progress = 0
            }
        }
    }

    /**
     * Reads the actual configuration rather than requestedOrientation, so each call moves to the
     * other of portrait and landscape.
     */
    private fun toggleOrientation() {
        // 横竖屏切换
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[WebViewModel::class.java]
    }

    override fun initData() {
        setNetState(null)
    }

    override fun supportNetLayout(): Boolean {
        // 不使用网络异常布局
        return false
    }

    override fun initListener() {

    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
        // one, so onResume must call resumeTimers to undo it.
        mBinding.webView.onPause()
        mBinding.webView.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        mBinding.webView.onResume()
        mBinding.webView.resumeTimers()
    }

    override fun onDestroy() {
        // 销毁(及其重要)
        mBinding.webView.let { wv ->
            (wv.parent as ViewGroup).removeView(mBinding.webView)
            // Loading about:blank and clearing both clients before destroy stops the old page and
            // its callbacks from reaching this finishing activity.
            wv.loadUrl("about:blank")
            SensorsDataAutoTrackHelper.loadUrl2(wv,"about:blank")
            wv.stopLoading()
            wv.webChromeClient = null
            wv.webViewClient = null
            wv.destroy()
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
            // 返回上一个网页
        } else {
            finish()
            // 结束当前页面
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Fullscreen flags follow the orientation, so the landscape side of toggleOrientation
        // hides the status bar and portrait restores it; other orientation values leave the flags
        // as they are.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // 竖屏时的布局调整（如果需要）
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                // 横屏时的布局调整
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }


    /**
     * Keeps the fields of one share event so that the dialog arguments can be filled once the
     * response arrives.
     */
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
                    // This callback dismisses the loading dialog shown in onShareCourseEvent.
                    dismissLoadingDialog()
                },
                {
                    // If the response has no data, no dialog is shown.
                    response.data?.let {
                        val dialog = ShareDialogFragment(it)
                        val bundle = Bundle()
                        bundle.putInt(CourseBundleKeys.bundleCourseId, courseId)
                        bundle.putInt(CourseBundleKeys.bundleCourseType, courseType)
                        bundle.putString(CourseBundleKeys.bundleCourseTitle, event.courseTitle)
                        bundle.putString(CourseBundleKeys.bundleSharePosition, event.sharePosition)
                        dialog.arguments = bundle
                        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.share_dialog)
                        // Always shown under the fixed tag "shareDialog".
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
        // Both ids are required; an event missing either is dropped before any loading dialog
        // appears.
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
