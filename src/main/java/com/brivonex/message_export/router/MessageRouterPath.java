package com.brivonex.message_export.router;

import kotlin.Metadata;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006", d2 = {"Lcom/brivonex/message_export/router/MessageRouterPath;", "", "()V", "DISCUSSION_DETAILS_ACTIVITY", "", "MESSAGE_ACTIVITY", "message_export_release"}, k = 1)
public final class MessageRouterPath {
    public static final String DISCUSSION_DETAILS_ACTIVITY = "/message/DiscussionDetailsActivity";
    public static final MessageRouterPath INSTANCE = new MessageRouterPath();
    public static final String MESSAGE_ACTIVITY = "/message/MessageActivity";

    private MessageRouterPath() {
    }
}
