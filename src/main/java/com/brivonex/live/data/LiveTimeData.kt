package com.brivonex.live.data

/**
 * The day header above a group of rows in the forecast and review lists.
 */
data class LiveTimeData(val title: String)
