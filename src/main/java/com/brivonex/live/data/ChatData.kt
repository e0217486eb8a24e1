/*
 * Mutable holder filled field by field; isSpeaker gives true for a role such as "teacher" and
 * false for "student", null or empty.
 */
package com.brivonex.live.data

/**
 * One chat message of a live or replay room; a speaker is any role but a viewer ("student").
 */
class ChatData {
    var chatId: String? = null
    var userId: String? = null
    var userName: String? = null
    var userRole: String? = null
    var msg: String? = null
    var time: String? = null
    var userAvatar: String? = null

    fun isSpeaker(): Boolean = !userRole.isNullOrEmpty() && userRole != "student"
}
