// Stand-in for the push service: issues a local token and hands messages to the app's receiver as broadcasts; no server is reached.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class XGPushManager {
    private XGPushManager() {
    }

    /** Issues a token (a random UUID, kept until unregisterPush) and reports it to the receiver. */
    public static void registerPush(Context context) {
        // The token lives only in memory, so each new process issues a different one, unlike the
        // push service's device token.
        if (XGPushConfig.token.isEmpty()) {
            XGPushConfig.token = UUID.randomUUID().toString();
        }
        context.sendBroadcast(intent(context, XGPushBaseReceiver.TYPE_REGISTER).putExtra("token", XGPushConfig.token));
    }

    public static void unregisterPush(Context context) {
        XGPushConfig.token = "";
        context.sendBroadcast(intent(context, XGPushBaseReceiver.TYPE_UNREGISTER));
    }

    /** Test hook: a pass-through message from the push server reaches the receiver's onTextMessage. */
    public static void deliverTextMessage(Context context, String title, String content, String customContent) {
        context.sendBroadcast(intent(context, XGPushBaseReceiver.TYPE_TEXT)
                .putExtra("title", title)
                .putExtra("content", content)
                .putExtra("customContent", customContent));
    }

    /** Test hook: the receiver's onNotificationShowedResult hears of a notification from the push server (none is posted). */
    public static void deliverNotification(Context context, long msgId, String title, String content,
                                           int notificationActionType, String activity) {
        context.sendBroadcast(intent(context, XGPushBaseReceiver.TYPE_SHOWED)
                .putExtra("msgId", msgId)
                .putExtra("title", title)
                .putExtra("content", content)
                .putExtra("notificationActionType", notificationActionType)
                .putExtra("activity", activity));
    }

    private static Intent intent(Context context, int type) {
        return new Intent(XGPushBaseReceiver.ACTION).setPackage(context.getPackageName()).putExtra("type", type);
    }
}
