package com.brivonex.message_export.tab;

import kotlin.Metadata;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0003", d2 = {"MESSAGE_TAB_INTERACT", "", "MESSAGE_TAB_SYSTEM", "message_export_release"}, k = 2)
public final class MessageTabConstants {
    public static final String MESSAGE_TAB_INTERACT = "MESSAGE_TAB_INTERACT";
    public static final String MESSAGE_TAB_SYSTEM = "MESSAGE_TAB_SYSTEM";
}
