// Stand-in for the streaming SDK's app helpers: toast, version name, device id.
package com.bokecc.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import com.bokecc.sdk.mobile.live.DWLiveEngine;

public final class Tools {
    private Tools() {
    }

    /** Shown on the main thread, whichever thread asks. */
    public static void showToast(final String message, final boolean longTime) {
        final Context context = DWLiveEngine.getInstance().getContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static String getVersionName() {
        Context context = DWLiveEngine.getInstance().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAndroidID() {
        Context context = DWLiveEngine.getInstance().getContext();
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
