/*
 * Receives push SDK callbacks and turns them into local storage, badge updates, logs and
 * broadcasts. A shown notification is saved as a PushMessage through PushMessageStore. It is then
 * announced with two broadcasts: testAction carrying a step number, and updateListViewAction to
 * signal changed data. Tag and account results broadcast testAction with steps 3 to 6, so a
 * listener can tell callbacks apart by the step extra. A text message increments a persisted
 * MESSAGE_COUNT and hands the new count, title, content and optional jumpUrl to BadgeUtil, while
 * registration, unregistration and click results are only logged.
 */
package com.brivonex.push.receiver;

import android.content.Context;
import android.content.Intent;

import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.brivonex.database.keyvalue.DatabaseKeys;
import com.brivonex.database.keyvalue.KeyValueStore;
import com.brivonex.logutil.LogUtil;
import com.brivonex.push.PushMessage;
import com.brivonex.push.PushMessageStore;
import com.brivonex.push_export.utils.BadgeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {

    /**
     * Broadcast action sent after each shown notification is stored, telling listeners that the
     * stored message list changed; it carries no extras.
     */
    public static final String updateListViewAction = "com.qq.xgdemo.activity.UPDATE_LISTVIEW";
    /**
     * Broadcast action whose integer extra "step" identifies which callback fired: 1 or 2 for a
     * shown notification, 3 for set tag, 4 for delete tag, 5 for set account and 6 for delete
     * account.
     */
    public static final String testAction = "com.qq.xgdemo.activity.TEST_ACTION";

    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
        // Without a context there is no store or broadcast target, so the callback is dropped and
        // nothing is saved.
        if (context == null || xgPushShowedResult == null) {
            return;
        }
        PushMessage pm = new PushMessage();
        pm.setMessageId(xgPushShowedResult.getMsgId());
        pm.setTitle(xgPushShowedResult.getTitle());
        pm.setContent(xgPushShowedResult.getContent());
        pm.setNotificationActionType(xgPushShowedResult.getNotificationActionType());
        pm.setActivity(xgPushShowedResult.getActivity());
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(Calendar.getInstance().getTime());
        // The payload field holds the receipt time, formatted as year-month-day hour:minute:second
        // in the device's default time zone, not any data from the push itself.
        pm.setPayload(time);// 设置创建时间为发送时间
        // The message is stored before the broadcasts go out, so a listener reacting to
        // updateListViewAction can read it.
        PushMessageStore.getInstance(context).save(pm);

        Intent intent = new Intent(testAction);
        // A notification titled exactly "localtest" reports step 1; any other title reports step
        // 2.
        if (xgPushShowedResult.getTitle().equals("localtest")) {
            intent.putExtra("step", 1);
        } else {
            intent.putExtra("step", 2);
        }
        context.sendBroadcast(intent);
        //代表数据修改的通知
        Intent intent2 = new Intent(updateListViewAction);
        context.sendBroadcast(intent2);
        LogUtil.d(xgPushShowedResult.toString());
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // Zero means success; any other code is appended to the failure text.
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        LogUtil.d(text);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }

        LogUtil.d(text);

        // The step is broadcast whether or not the tag was set; errorCode only affects the logged
        // text.
        Intent intent = new Intent(testAction);
        intent.putExtra("step", 3);
        context.sendBroadcast(intent);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }

        LogUtil.d(text);

        // As with setting a tag, step 4 goes out on success and failure alike.
        Intent intent = new Intent(testAction);
        intent.putExtra("step", 4);
        context.sendBroadcast(intent);
    }

    @Override
    public void onSetAccountResult(Context context, int errorCode, String account) {
        // Step 5 is sent regardless of errorCode or account, and nothing is logged.
        Intent intent = new Intent(testAction);
        intent.putExtra("step", 5);
        context.sendBroadcast(intent);
    }

    @Override
    public void onDeleteAccountResult(Context context, int errorCode, String account) {
        Intent intent = new Intent(testAction);
        intent.putExtra("step", 6);
        context.sendBroadcast(intent);
    }

    @Override
    public void onSetAttributeResult(Context context, int errorCode, String attributeName) {

    }

    @Override
    public void onDeleteAttributeResult(Context context, int errorCode, String attributeName) {

    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        String text = "收到消息:" + message.toString();
        String title = message.getTitle();
        String content = message.getContent();
        String customContent = message.getCustomContent();
        String jumpUrl = null;
        // customContent is optional JSON and only its jumpUrl key is read; malformed JSON prints a
        // stack trace and leaves jumpUrl null, so the badge still updates without a link.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (obj.has("jumpUrl")) {
                    jumpUrl = obj.getString("jumpUrl");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogUtil.d(text);
        // The counter only advances when context, title and content are all present; otherwise the
        // message is just logged.
        if (context != null && title != null && content != null) {
            // Read-increment-write on the stored count: with 4 stored the badge shows 5, and with
            // no stored value the default 0 yields 1.
            int number = KeyValueStore.INSTANCE.get(DatabaseKeys.MESSAGE_COUNT, 0) + 1;
            KeyValueStore.INSTANCE.put(DatabaseKeys.MESSAGE_COUNT, number);
            BadgeUtil.Companion.getInstance().setNotificationBadge(number, context, title, content, jumpUrl);
        }
    }

    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "注册成功1. token：" + message.getToken();

            LogUtil.d(text);
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        LogUtil.d(text);
    }

    @Override
    public void onNotificationClickedResult(Context context,
                                            XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }

        String text = "";
        // Action types other than clicked and delete leave text empty, and the empty string is
        // still logged.
        if (message.getActionType() == NotificationAction.clicked.getType()) {
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == NotificationAction.delete.getType()) {
            text = "通知被清除 :" + message;
        }

        LogUtil.d(text);

    }

}
