package com.brivonex.live.data

/**
 * A broadcast (notice) of the room, shown in the chat list.
 */
data class BroadCastData(val id: String?, val content: String?)
