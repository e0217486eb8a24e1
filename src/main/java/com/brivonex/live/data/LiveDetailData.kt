/*
 * Every property has a default, so a detail with missing fields still builds. Because it is
 * Serializable, it and its SpeakerData list can be carried in a Bundle or Intent.
 */
package com.brivonex.live.data

/**
 * A live room's detail (live/getLiveDetail); takeShelf is true while the room is on the shelf.
 * startTime and endTime are epoch seconds; liveStatus 0 not started, 1 playing, 2 ended.
 */
data class LiveDetailData(
    val takeShelf: Boolean = false,
    val isShowPlayingRoom: Boolean = false,
    val isShowReplayRoom: Boolean = false,
    val startTimeYMDHM: String = "",
    val id: Int = 0,
    val roomId: String? = null,
    val title: String? = null,
    val cover: String? = null,
    val introduces: String? = null,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val speakNameList: ArrayList<String>? = null,
    val hasSubscribe: Boolean = false,
    val isFavorites: Boolean = false,
    val liveStatus: Int = 0,
    val recordId: String? = null,
    val speakerList: ArrayList<SpeakerData>? = null
) : java.io.Serializable {
    /**
     * Gives the same value as takeShelf, read through a method.
     */
    fun hasTakeShelf(): Boolean = takeShelf
}
