/*
 * Sends analytics to the Sensors Data SDK. A page title and screen URL held in shared,
 * process-wide state are stamped onto each click event. The other methods bind the login ID, read
 * the distinct ID, record the install event and register properties that go with all later events.
 * Set the title and URL before calling clickEvent, since it reads whatever values were set last.
 */
package com.brivonex.statistics

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.brivonex.login_export.service.LoginService
import com.brivonex.utils.android.AndroidUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 统计工具类
 */
object StatisticsUtil {
    /**
     * These are shared by every caller, and clickEvent copies the most recent values, so a page
     * that skips setTitle inherits the previous page's title.
     */
    private var title = ""
    private var screenUrl = ""

    fun setTitle(title: String) {
        this.title = title
    }

    fun getTitle(): String {
        return title
    }

    fun setScreenUrl(screenUrl: String) {
        this.screenUrl = screenUrl
    }

    fun getScreenUrl(): String {
        return screenUrl
    }

    fun getMap(): HashMap<String, Any?> {
        return HashMap()
    }

    fun clickEvent(keyId:String,dataMap: HashMap<String, Any?>){
        try {
            val jsonObject = JSONObject()
            jsonObject.put("\$title", title)
            jsonObject.put("\$url", screenUrl)
            // Data entries are put after the title and URL, so a data key named $title or $url
            // replaces them.
            if(!dataMap.isNullOrEmpty()){
                dataMap.forEach { (t, u) ->
                    if (u == null) {
                        jsonObject.put(t, "")
                    } else {
                        jsonObject.put(t, u)
                    }
                }
            }
            SensorsDataAPI.sharedInstance().track(keyId, jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 接入神策方式 绑定登录用户ID，ID为空时传空字符串
     */
    fun loginEvent(userId: String?) {
        val api = SensorsDataAPI.sharedInstance()
        api.login(if(userId.isNullOrEmpty()) "" else userId)
    }


    /**
     * 接入神策方式 获取用户ID
     */
    fun getDistinctId(): String {
        val api = SensorsDataAPI.sharedInstance()
        val distinctId = api.distinctId
        return if (distinctId.isNullOrEmpty()) "" else distinctId
    }
    /**
     * 记录第一次激活事件
     */
    fun trackInstallation(application: Application) {
        val jsonProperties = JSONObject()
        try {
            jsonProperties.put("DownloadChannel", AndroidUtil.getChannel(application))
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", jsonProperties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*设置公共属性*/
    fun setPublicData() {
        try {
            val publicData = JSONObject()
            publicData.put("platform_type", "Android")
            publicData.put("app_name", "医护在线")
            publicData.put("part_name", "医生端")
            val loginService = ARouter.getInstance().build("/login/LoginServiceImp").navigation() as LoginService
            // The login state as it is now: LoginService calls this again when a login is saved or ended.
            publicData.put("is_login", if (loginService.isLogin()) "是" else "否")
            SensorsDataAPI.sharedInstance().registerSuperProperties(publicData)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    /**
     * This registers the activity's class, so heat map collection covers every instance of it.
     */
    fun addHeatMapActivity(activity: AppCompatActivity) {
        SensorsDataAPI.sharedInstance().addHeatMapActivity(activity.javaClass)
    }
}
