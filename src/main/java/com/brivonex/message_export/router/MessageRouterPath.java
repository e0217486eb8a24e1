package com.brivonex.message_export.router;

public final class MessageRouterPath {
    public static final String DISCUSSION_DETAILS_ACTIVITY = "/message/DiscussionDetailsActivity";
    public static final String MESSAGE_ACTIVITY = "/message/MessageActivity";

    private MessageRouterPath() {
    }
}
