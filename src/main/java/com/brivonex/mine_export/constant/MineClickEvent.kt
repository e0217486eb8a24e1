/*
 * Reports the invite-friend click to StatisticsUtil as event ncme_invite_friend, with the chosen
 * channel under share_channel.
 */
package com.brivonex.mine_export.constant

import com.brivonex.statistics.StatisticsUtil

/**
 * 我的 埋点
 */
object MineClickEvent {

    /**
     * 邀请好友：分享渠道
     */
    fun inviteFriendEvent(channel: String) {
        val dataMap = StatisticsUtil.getMap()
        dataMap["share_channel"] = channel
        StatisticsUtil.clickEvent("ncme_invite_friend", dataMap)
    }
}
