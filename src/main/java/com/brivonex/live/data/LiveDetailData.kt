package com.brivonex.live.data

/**
 * A live room's detail (live/getLiveDetail); takeShelf is true while the room is on the shelf.
 */
data class LiveDetailData(
    val takeShelf: Boolean = false,
    val isShowPlayingRoom: Boolean = false,
    val isShowReplayRoom: Boolean = false,
    val startTimeYMDHM: String = ""
) {
    fun hasTakeShelf(): Boolean = takeShelf
}
