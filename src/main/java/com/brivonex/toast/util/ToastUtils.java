/*
 * Shows a short toast with the application from AppContext, so it needs no activity but does need
 * AppContext.init to have run.
 */
package com.brivonex.toast.util;

import android.widget.Toast;

import com.brivonex.service.app.AppContext;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        Toast.makeText(AppContext.INSTANCE.getApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
