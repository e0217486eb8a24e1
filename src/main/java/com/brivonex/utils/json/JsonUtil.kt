/*
 * Wraps fastjson. Converting an object gives "" on a JSONException and parsing one gives null,
 * while the list parser has no catch and lets such errors reach the caller.
 */
package com.brivonex.utils.json

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import java.util.HashMap

object JsonUtil {

    fun parseObjToJson(obj: Any?): String {
        return try {
            JSON.toJSONString(obj)
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    fun <T> parseJsonToObj(jsonData: String?, clazz: Class<T>): T? {
        return try {
            JSON.parseObject(jsonData, clazz)
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    fun parseMapToJson(map: HashMap<String, Any?>): String {
        val json = JSON.parseObject(JSON.toJSONString(map))
        return json.toJSONString()
    }

    fun <T> parseJsonToList(json: String?, clazz: Class<T>?): List<T>? {
        return JSON.parseArray(json, clazz)
    }
}
