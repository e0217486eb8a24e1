package com.brivonex.message_export.constant;

import kotlin.Metadata;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lcom/brivonex/message_export/constant/MsgClickEvent;", "", "()V", "INTERACT_MESSAGE", "", "message_export_release"}, k = 1)
public final class MsgClickEvent {
    public static final String INTERACT_MESSAGE = "站内信-互动消息";
    public static final MsgClickEvent INSTANCE = new MsgClickEvent();

    private MsgClickEvent() {
    }
}
