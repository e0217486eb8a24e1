/*
 * Serves as the native bridge a WebView page calls through JavaScript, with each annotated method
 * taking a payload whose toString() is parsed as JSON. Depending on the payload, a method routes
 * through JumpUtil or ARouter, posts an EventBus event, returns login data, or edits the host
 * screen's title bar. The host may be an activity, a fragment, or neither, and each UI action is
 * skipped for whichever host is null. View changes go through runOnUiThread because WebView runs
 * bridge calls off the main thread. Absent keys are ignored, and only JSONException is caught.
 */
package com.brivonex.web.js

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.app_export.event.CheckMainTabEvent
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleFragment
import com.brivonex.course_export.event.CourseShareEvent
import com.brivonex.login_export.service.LoginService
import com.brivonex.logutil.LogUtil
import com.brivonex.service.jump.JumpUtil
import com.brivonex.utils.json.JsonUtil
import com.brivonex.web.bean.LoginInfo
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class CommBindingJs(private val activity: BaseBindingTitleActivity<*>?=null,private val fragment: BaseBindingTitleFragment<*>?=null) {

    /**
     * 跳转到某个app某个route
     */
    @JavascriptInterface
    fun gotoUrl(msg: Any) {
        try {
            val jsonObject = JSONObject(msg.toString())
            LogUtil.i(jsonObject.toString())
            // Without a "url" key nothing happens, and the URL string goes to JumpUtil unchanged.
            if (jsonObject.has("url")) {
                val url = jsonObject.getString("url")
                JumpUtil.INSTANCE.jumpTo(url)
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 在应用内网页中打开url
     */
    @JavascriptInterface
    fun openSystemBrowser(msg: Any) {
        try {
            val jsonObject = JSONObject(msg.toString())
            LogUtil.i(jsonObject.toString())
            if (jsonObject.has("url")) {
                val url = jsonObject.getString("url")
                val bundle = Bundle()
                // The URL opens in the in-app CommWebViewActivity route, not an external browser,
                // passed as "h5_url" inside the "router_bundle" extra.
                bundle.putString(
                    "h5_url",
                    url
                )
                ARouter.getInstance()
                    .build("/web/CommWebViewActivity")
                    .withBundle("router_bundle", bundle)
                    .navigation()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 分享
     */
    @JavascriptInterface
    fun shareCourse(msg: Any) {
        try {
            val jsonObject = JSONObject(msg.toString())
            LogUtil.i(jsonObject.toString())
            // Each field stays null when its key is absent, so the event may carry any mix of
            // nulls. A non-numeric coursesId makes getInt throw, and then no event is posted.
            var coursesId: Int? = null
            var coursesType: Int? = null
            var sharePosition: String? = null
            var curriculumTitle: String?=null
            if (jsonObject.has("coursesId")) {
                coursesId = jsonObject.getInt("coursesId")
            }
            if (jsonObject.has("coursesType")) {
                coursesType = jsonObject.getInt("coursesType")
            }
            if(jsonObject.has("sharePosition")) {
                sharePosition = jsonObject.getString("sharePosition")
            }
            if(jsonObject.has("curriculumTitle")){//分享标题
                curriculumTitle = jsonObject.getString("curriculumTitle")
            }
            // Subscribers to CourseShareEvent do the actual sharing. The title is passed before
            // the position.
            EventBus.getDefault().post(CourseShareEvent(coursesId, coursesType, curriculumTitle,sharePosition))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 返回首页
     */
    @JavascriptInterface
    fun gotoHome(msg: Any) {
        LogUtil.i(msg.toString())
        // The payload is only logged, and the same tab key is always requested.
        EventBus.getDefault().post(CheckMainTabEvent("MAIN_TAB_NEWS"))
    }

    /**
     * 跳转登录
     */
    @JavascriptInterface
    fun loginNative(msg: Any) {
        LogUtil.i(msg.toString())
        (ARouter.getInstance().build("/login/LoginServiceImp")
            .navigation() as LoginService).gotoLogin()
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    fun closeCurrentPage(msg: Any) {
        LogUtil.i(msg.toString())
        // When only a fragment was supplied, activity is null and no page closes.
        activity?.finish()
    }

    /**
     * 传递登录信息
     */
    @JavascriptInterface
    fun transmitLoginInfo(msg: Any): String {
        // The JSON string returns synchronously to the calling script. Token and expire are null
        // when getLoginData() returns null.
        val loginService = ARouter.getInstance()
            .build("/login/LoginServiceImp")
            .navigation() as LoginService
        val loginData = loginService.getLoginData()
        val loginInfo = LoginInfo().apply {
            token = loginData?.token
            expire = loginData?.expire
        }
        return JsonUtil.parseObjToJson(loginInfo)
    }

    /**
     * 是否在app内唤起
     */
    @JavascriptInterface
    fun checkInApp(msg: Any):Boolean {
        // Always answers true so the page can tell it is hosted natively. The payload is ignored.
        return true
    }

    /**
     * Applies title-bar visibility, title text and status-bar state from whichever keys are
     * present, to both hosts when both were given.
     */
    @JavascriptInterface
    fun setTitle(msg: Any) {
        try {
            val jsonObject = JSONObject(msg.toString())
            LogUtil.i(jsonObject.toString())
            if (jsonObject.has("hidden")) {
                //标题是否隐藏
                val title:Boolean = jsonObject.getBoolean("hidden")
                activity?.runOnUiThread {
                    (activity.rootDelegate.titleBar)?.visibility = if (title) View.GONE else View.VISIBLE
                }
                fragment?.activity?.runOnUiThread {
                    fragment.rootDelegate?.titleBar?.visibility = if (title) View.GONE else View.VISIBLE
                }
            }
            if (jsonObject.has("title")) {
                val titleName = jsonObject.getString("title")
                activity?.runOnUiThread {
                    (activity.rootDelegate.titleBar)?.title = titleName
                }
                fragment?.activity?.runOnUiThread {
                    fragment.rootDelegate?.titleBar?.title = titleName
                }
            }
            // Only an activity host receives this, and the negated flag goes to initImmersionBar.
            if(jsonObject.has("hiddenStateBar")) {
                val hiddenStateBar:Boolean = jsonObject.getBoolean("hiddenStateBar")
                activity?.runOnUiThread {
                    activity.initImmersionBar(!hiddenStateBar)
                }
            }
        } catch (e: JSONException) {
            // Keys are handled in order, so a bad value for a later key still leaves earlier UI
            // changes queued.
            e.printStackTrace()
        }
    }
}
