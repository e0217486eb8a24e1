/*
 * Shows a custom toast, centred on screen, with a message and a state icon, through one shared
 * instance. initContext must run first with the Application. It stores the context in a static
 * field, and showSuccess and showFailed do nothing until it has. Both pass a fixed icon and a
 * duration of 1000 to show, which builds the toast from an inflated layout.
 */
package com.brivonex.utils.toast;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivonex.utils.R;

public final class BigToast {
    private static Application appContext;
    public static final BigToast instance = new BigToast();

    private BigToast() {
    }

    public final void initContext(Application application) {
        appContext = application;
    }

    public final void showSuccess(String message) {
        Application application = appContext;
        // A null context means initContext was never called, and the message is dropped without
        // error.
        if (application != null) {
            instance.show(application, message, Integer.valueOf(R.mipmap.commlib_toast_success), 1000);
        }
    }

    public final void showFailed(String message) {
        Application application = appContext;
        if (application != null) {
            instance.show(application, message, Integer.valueOf(R.mipmap.commlib_toast_failed), 1000);
        }
    }

    public final void show(Context context, String message, Integer iconResId, Integer duration) {
        String text;
        // A new Toast and view are built on every call, so nothing is reused between toasts.
        Toast toast = new Toast(context);
        View inflate = View.inflate(context, R.layout.commlib_toast_layout, null);
        TextView textView = inflate.findViewById(R.id.tv_msg);
        ImageView imageView = inflate.findViewById(R.id.iv_state);
        // A null duration falls back to Toast.LENGTH_SHORT.
        toast.setDuration(duration != null ? duration.intValue() : Toast.LENGTH_SHORT);
        // A null message shows as blank text instead of failing.
        if (message == null) {
            text = "";
        } else {
            text = message;
        }
        textView.setText(text);
        // With a null or non-positive id, the icon view keeps whatever image the layout gives it.
        if (iconResId != null && iconResId.intValue() > 0) {
            imageView.setImageResource(iconResId.intValue());
        }
        toast.setView(inflate);
        // Mid-screen with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
