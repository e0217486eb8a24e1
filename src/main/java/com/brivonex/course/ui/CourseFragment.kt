/*
 * Shows one web page with the title bar's left view hidden. initView sets a default WebViewClient,
 * sets a chrome client that copies each received page title into the title bar, loads the course
 * URL and registers the shared JavaScript bridge object; the other lifecycle hooks are empty.
 */
package com.brivonex.course.ui

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brivonex.basenet.ApiConfig
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleFragment
import com.brivonex.course.binding.WebViewBinding
import com.brivonex.logutil.LogUtil
import com.brivonex.web.js.CommBindingJs

/**
 * The course tab: the server's course page in a web view, titled by the page.
 */
class CourseFragment : BaseBindingTitleFragment<WebViewBinding>() {

    private val jumpUrl = ApiConfig.baseUrl + "h5/course"

    override fun initView() {
        rootDelegate.titleBar?.leftView?.visibility = View.GONE
        // A plain WebViewClient keeps link navigation inside this web view instead of handing URLs
        // to another app.
        mBinding.webView.webViewClient = WebViewClient()
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                rootDelegate.titleBar?.title = title
            }
        }
        LogUtil.i(jumpUrl)
        mBinding.webView.loadUrl(jumpUrl)
        mBinding.webView.addJavascriptObject(CommBindingJs(fragment = this), null)
    }

    override fun initViewModel() {
    }

    override fun initListener() {
    }

    override fun supportNetLayout() = false
}
