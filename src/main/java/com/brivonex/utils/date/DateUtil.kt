/*
 * A single shared instance holds two Chinese-locale day formats and a countdown helper.
 */
package com.brivonex.utils.date

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date and time helpers, one shared instance.
 */
class DateUtil private constructor() {

    /** A day as 2024年05月20日. */
    val chinaYMD = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)

    /** A day as 05月20日. */
    val chinaMD = SimpleDateFormat("MM月dd日", Locale.CHINA)

    /**
     * Seconds from [nowMillis] until [deadline], an epoch time in milliseconds.
     */
    fun getTimeDifference(nowMillis: Long, deadline: String): Long {
        // Whole seconds, cut toward zero: now 1000 with deadline "6500" gives 5. A past deadline
        // gives a negative number, and text that isn't a number throws.
        return (deadline.toLong() - nowMillis) / 1000
    }

    companion object {
        private val instance = DateUtil()

        fun getInstance(): DateUtil = instance
    }
}
