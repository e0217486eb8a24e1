package com.brivonex.live_export.data

/**
 * One live room in a list (forecast, review, collection, search, banner); startTime and endTime
 * are epoch seconds, liveStatus 0 not started, 1 playing, 2 ended.
 */
data class LiveListItemData(
    val id: Int? = null,
    val roomId: String? = null,
    val title: String? = null,
    val cover: String? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val startTimeYMDHM: String = "",
    val speakNameList: ArrayList<String>? = null,
    var hasSubscribe: Boolean = false,
    val liveStatus: Int? = null
) {
    /** The detail screen needs both the live id and the room id. */
    fun isRoomIdOrIdEmpty(): Boolean = id == null || roomId.isNullOrEmpty()
}
