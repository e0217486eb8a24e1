package com.brivonex.utils.toast;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import com.brivonex.utils.R;

/**
 * Single shared instance; showSuccess and showFailed do nothing until initContext has stored an
 * Application.
 */
public final class BigToast {
    private static Application appContext;
    public static final BigToast instance = new BigToast();

    private BigToast() {
    }

    public final void initContext(Application application) {
        Intrinsics.checkNotNullParameter(application, "context");
        appContext = application;
    }

    public final void showSuccess(String str) {
        Application application = appContext;
        if (application != null) {
            instance.show(application, str, Integer.valueOf(R.mipmap.commlib_toast_success), 1000);
        }
    }

    public final void showFailed(String str) {
        Application application = appContext;
        if (application != null) {
            instance.show(application, str, Integer.valueOf(R.mipmap.commlib_toast_failed), 1000);
        }
    }

    public final void show(Context context, String str, Integer num, Integer num2) {
        String str2;
        Intrinsics.checkNotNullParameter(context, "context");
        Toast toast = new Toast(context);
        View inflate = View.inflate(context, R.layout.commlib_toast_layout, null);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_msg);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_state);
        // A null duration falls back to 0, the value of Toast.LENGTH_SHORT.
        toast.setDuration(num2 != null ? num2.intValue() : 0);
        Intrinsics.checkNotNullExpressionValue(textView, "tvContent");
        // A null message is shown as empty text rather than failing.
        if (str == null) {
            str2 = "";
        } else {
            str2 = str;
        }
        textView.setText(str2);
        // A null or non-positive resource id keeps whatever image the layout already defines.
        if (num != null && num.intValue() > 0) {
            imageView.setImageResource(num.intValue());
        }
        toast.setView(inflate);
        // 17 equals Gravity.CENTER, so the toast sits mid-screen with no offset.
        toast.setGravity(17, 0, 0);
        toast.show();
    }
}
