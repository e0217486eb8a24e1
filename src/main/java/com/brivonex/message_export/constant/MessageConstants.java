package com.brivonex.message_export.constant;

public final class MessageConstants {
    public static final String BUNDLE_MESSAGE_TYPE = "message_type";
    public static final String SYSTEM_MESSAGE_FRAGMENT_TYPE_TO_ACTIVITY = "system_message_fragment_to_activity";

    private MessageConstants() {
    }
}
