/*
 * A plain holder that Gson turns into JSON field by field, so all six fields reach the stored
 * text, although only messageId can be read back here.
 */
package com.brivonex.push;

/**
 * A notification the push service showed, as MessageReceiver stores it.
 */
public class PushMessage {
    /**
     * Also the key the store saves under, so a second message with the same id replaces the first.
     */
    private long messageId;
    private String title;
    private String content;
    private int notificationActionType;
    private String activity;
    private String payload;

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNotificationActionType(int notificationActionType) {
        this.notificationActionType = notificationActionType;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
