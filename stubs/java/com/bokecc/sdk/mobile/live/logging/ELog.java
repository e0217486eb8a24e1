// Stand-in for the streaming SDK's logger: Android's log.
package com.bokecc.sdk.mobile.live.logging;

import android.util.Log;

public final class ELog {
    private ELog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
