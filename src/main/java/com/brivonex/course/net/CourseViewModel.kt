/*
 * Each method puts its arguments into a map from getHashMap under fixed keys, turns the map into a
 * JSON string with JsonUtil, and passes that string to the matching CourseRepository call inside a
 * request block.
 */
package com.brivonex.course.net

import androidx.lifecycle.ViewModel
import com.brivonex.basenet.request
import com.brivonex.utils.json.JsonUtil
import com.brivonex.utils.json.getHashMap

class CourseViewModel: ViewModel() {
    /**
     * All four calls share this one repository.
     */
    private val courseRepository = CourseRepository()
    fun getCollectionCourseList(pageNum: Int) = request {
        val map = getHashMap()
        // These key names become the JSON field names.
        map["pageNum"] = pageNum
        val json = JsonUtil.parseMapToJson(map)
        courseRepository.getCollectionCourseList(json)
    }

    /**
     * Sends the same two keys as getPosterUrl; only the repository call differs.
     */
    fun getShareData(coursesId: Int, coursesType: Int) = request {
        val map = getHashMap()
        map["coursesId"] = coursesId
        map["coursesType"] = coursesType
        val json = JsonUtil.parseMapToJson(map)
        courseRepository.getShareData(json)
    }

    fun searchCourseList(keyword: String, pageNum: Int) = request {
        val map = getHashMap()
        // The keyword is not checked, so an empty string is still sent.
        map["keyword"] = keyword
        map["pageNum"] = pageNum
        val json = JsonUtil.parseMapToJson(map)
        courseRepository.searchCourseList(json)
    }

    fun getPosterUrl(coursesId: Int, coursesType: Int) = request {
        val map = getHashMap()
        map["coursesId"] = coursesId
        map["coursesType"] = coursesType
        val json = JsonUtil.parseMapToJson(map)
        courseRepository.getPosterUrl(json)
    }
}
