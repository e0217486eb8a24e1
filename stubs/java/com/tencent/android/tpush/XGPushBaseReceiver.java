// Stand-in for the push service's receiver base: turns XGPushManager's broadcasts into the callbacks the app overrides.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The app's subclass is declared in the manifest with an intent filter for ACTION. */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.tencent.android.tpush.action.PUSH_MESSAGE";

    static final int TYPE_REGISTER = 1;
    static final int TYPE_UNREGISTER = 2;
    static final int TYPE_TEXT = 3;
    static final int TYPE_SHOWED = 4;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing or unknown type calls nothing, and errorCode is always 0 here, so no failure
        // is ever reported, unlike the push service.
        switch (intent.getIntExtra("type", 0)) {
            case TYPE_REGISTER:
                onRegisterResult(context, 0, new XGPushRegisterResult(intent.getStringExtra("token")));
                break;
            case TYPE_UNREGISTER:
                onUnregisterResult(context, 0);
                break;
            case TYPE_TEXT:
                onTextMessage(context, new XGPushTextMessage(intent.getStringExtra("title"),
                        intent.getStringExtra("content"), intent.getStringExtra("customContent")));
                break;
            case TYPE_SHOWED:
                onNotificationShowedResult(context, new XGPushShowedResult(intent.getLongExtra("msgId", 0),
                        intent.getStringExtra("title"), intent.getStringExtra("content"),
                        intent.getIntExtra("notificationActionType", 0), intent.getStringExtra("activity")));
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onSetAccountResult(Context context, int errorCode, String account);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String account);

    public abstract void onSetAttributeResult(Context context, int errorCode, String attributeName);

    public abstract void onDeleteAttributeResult(Context context, int errorCode, String attributeName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    /**
     * This stub never calls this, nor the tag, account and attribute callbacks; the push service
     * calls them after those actions.
     */
    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult message);
}
