/*
 * All reads and writes go to one private SharedPreferences file; typed string helpers sit beside a
 * generic get and a type-picking put.
 */
package com.brivonex.database.keyvalue

import android.content.Context
import com.brivonex.service.app.AppContext

/**
 * Small values kept across starts, under the keys of DatabaseKeys.
 */
object KeyValueStore {

    private val preferences
        get() = AppContext.application.getSharedPreferences("key_value_store", Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String): String {
        return preferences.getString(key, defaultValue) ?: defaultValue
    }

    fun setString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, defaultValue: T): T {
        val values = preferences.all
        // The cast is unchecked: asking for a String when an Int is stored fails with
        // ClassCastException where the result is used.
        return if (values.containsKey(key)) values[key] as T else defaultValue
    }

    fun put(key: String, value: Any?) {
        val editor = preferences.edit()
        when (value) {
            // A null value deletes the key; types with no typed setter, such as Double, are stored
            // as their toString text.
            null -> editor.remove(key)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply writes to disk in the background, while reads see the new value at once.
        editor.apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
