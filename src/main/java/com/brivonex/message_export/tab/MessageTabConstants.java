package com.brivonex.message_export.tab;

public final class MessageTabConstants {
    public static final String MESSAGE_TAB_INTERACT = "MESSAGE_TAB_INTERACT";
    public static final String MESSAGE_TAB_SYSTEM = "MESSAGE_TAB_SYSTEM";
}
