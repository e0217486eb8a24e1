package com.brivonex.utils.date

/**
 * Date and time helpers, one shared instance.
 */
class DateUtil private constructor() {

    /**
     * Seconds from [nowMillis] until [deadline], an epoch time in milliseconds.
     */
    fun getTimeDifference(nowMillis: Long, deadline: String): Long {
        return (deadline.toLong() - nowMillis) / 1000
    }

    companion object {
        private val instance = DateUtil()

        fun getInstance(): DateUtil = instance
    }
}
