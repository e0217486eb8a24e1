package com.brivonex.message_export.constant;

public final class MsgClickEvent {
    public static final String INTERACT_MESSAGE = "站内信-互动消息";

    private MsgClickEvent() {
    }
}
