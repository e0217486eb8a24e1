// Stand-in for the analytics SDK's app-info helper: reads the application's label.
package com.sensorsdata.analytics.android.sdk.util;

import android.content.Context;

public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
