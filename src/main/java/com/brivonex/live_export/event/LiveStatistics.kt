/*
 * Builds analytics payloads for the live pages. Each function takes a fresh map from
 * StatisticsUtil, fills the keys its event expects, and sends it with clickEvent under a fixed
 * event name.
 */
package com.brivonex.live_export.event

import com.brivonex.statistics.StatisticsUtil

/**
 * The live pages' analytics events: banner exposure and click, and live subscription.
 */
object LiveStatistics {

    /**
     * Exposure and click use the same two keys and differ only in event name. The page string
     * records where the banner was shown.
     */
    fun reportAdvertisingExposure(adId: String, page: String) {
        val data = StatisticsUtil.getMap()
        data["advertising_id"] = adId
        data["advertising_position"] = page
        StatisticsUtil.clickEvent("ncme_advertising_exposure", data)
    }

    fun reportBannerClick(id: String?, page: String) {
        val data = StatisticsUtil.getMap()
        data["advertising_id"] = id
        data["advertising_position"] = page
        StatisticsUtil.clickEvent("ncme_advertising_click", data)
    }

    /**
     * Speakers are flattened into one 、-joined string. roomId, not the numeric id, goes under
     * live_id, and startTime is passed through as given, null included.
     */
    fun reportLiveAppointment(roomId: String?, page: String, speakNameList: List<String>?, title: String?, startTime: Long?) {
        val data = StatisticsUtil.getMap()
        data["live_id"] = roomId
        data["appointment_position"] = page
        data["live_speaker"] = speakNameList?.joinToString("、")
        data["live_title"] = title
        data["live_start_time"] = startTime
        StatisticsUtil.clickEvent("ncme_live_appointment", data)
    }
}
