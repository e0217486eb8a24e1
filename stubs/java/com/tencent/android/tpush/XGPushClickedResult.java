// Stand-in for the push service's report of a notification the user opened or cleared; this stand-in shows none, so it never makes one.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final int actionType;

    XGPushClickedResult(int actionType) {
        this.actionType = actionType;
    }

    public int getActionType() {
        return actionType;
    }
}
