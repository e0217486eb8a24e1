// Stand-in for the push service's settings: holds the token XGPushManager issued.
package com.tencent.android.tpush;

import android.content.Context;

public final class XGPushConfig {
    static volatile String token = "";

    private XGPushConfig() {
    }

    /** The token from registerPush, or "" before it and after unregisterPush. */
    public static String getToken(Context context) {
        return token;
    }
}
