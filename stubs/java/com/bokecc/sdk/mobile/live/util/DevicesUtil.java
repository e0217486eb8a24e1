// Stand-in for the streaming SDK's device description.
package com.bokecc.sdk.mobile.live.util;

import android.os.Build;

public final class DevicesUtil {
    private DevicesUtil() {
    }

    public static String getPhoneInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
