/*
 * Passes the intent's "jumpUrl" string extra to JumpUtil; when the extra is missing, jumpTo gets
 * null.
 */
package com.brivonex.push_export.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.brivonex.service.jump.JumpUtil

/**
 * A tap on a notification BadgeUtil posted: follows the message's jumpUrl.
 */
class JumpUrlReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        JumpUtil.INSTANCE.jumpTo(intent.getStringExtra("jumpUrl"))
    }
}
