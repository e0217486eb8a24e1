package com.brivonex.web.js

import android.webkit.JavascriptInterface
import com.brivonex.course_export.event.CourseShareEvent
import com.brivonex.logutil.LogUtil
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * The rest of CommBindingJs, waiting for CourseShareEvent (course_export, course issue): once that
 * class is in the build, move this method and its import into CommBindingJs.kt and delete this file.
 */
class CommBindingJs {

    /**
     * 分享
     */
    @JavascriptInterface
    fun shareCourse(msg: Any) {
        try {
            val jsonObject = JSONObject(msg.toString())
            LogUtil.i(jsonObject.toString())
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
            EventBus.getDefault().post(CourseShareEvent(coursesId, coursesType, curriculumTitle,sharePosition))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
