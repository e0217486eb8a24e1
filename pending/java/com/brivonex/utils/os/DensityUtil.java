package com.brivonex.utils.os;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import c.af;
import c.l.b.ak;

@af(aGp = {1, 4, 1}, aGq = {1, 0, 3}, aGr = "\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\b\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bJ\u0016\u0010\t\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\n\u001a\u00020\u0004J\u000e\u0010\u000b\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006J\u000e\u0010\f\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006J\u0010\u0010\r\u001a\u00020\u000e2\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006J\u0016\u0010\u000f\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0010\u001a\u00020\bJ\u0016\u0010\u0011\u001a\u00020\b2\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0012\u001a\u00020\u0004J\u0016\u0010\u0013\u001a\u00020\b2\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0012\u001a\u00020\bJ\u0016\u0010\u0014\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0015\u001a\u00020\b\u00a8\u0006\u0016", aGs = {"Lcom/brivonex/utils/os/DensityUtil;", "", "()V", "dip2px", "", "context", "Landroid/content/Context;", "dpValue", "", "dp2px", "dpVal", "getScreenHeight", "getScreenWidth", "isLandscape", "", "px2dip", "pxValue", "px2dp", "pxVal", "px2sp", "sp2px", "spVal", "utils_release"}, k = 1)
public final class DensityUtil {
    public static final DensityUtil INSTANCE = new DensityUtil();

    private DensityUtil() {
    }

    public final boolean isLandscape(Context context) {
        return context != null && context.getResources().getConfiguration().orientation == 2;
    }

    public final int getScreenWidth(Context context) {
        ak.u(context, "context");
        Resources resources = context.getResources();
        ak.q(resources, "context.resources");
        return resources.getDisplayMetrics().widthPixels;
    }

    public final int getScreenHeight(Context context) {
        ak.u(context, "context");
        Resources resources = context.getResources();
        ak.q(resources, "context.resources");
        return resources.getDisplayMetrics().heightPixels;
    }

    public final int dp2px(Context context, int dpVal) {
        ak.u(context, "context");
        Resources resources = context.getResources();
        ak.q(resources, "context.resources");
        // unit 1 is dip
        return (int) TypedValue.applyDimension(1, (float) dpVal, resources.getDisplayMetrics());
    }

    public final float px2dp(Context context, int pxVal) {
        ak.u(context, "context");
        Resources resources = context.getResources();
        ak.q(resources, "context.resources");
        return ((float) pxVal) / resources.getDisplayMetrics().density;
    }

    public final int dip2px(Context context, float dpValue) {
        ak.u(context, "context");
        Resources resources = context.getResources();
        ak.q(resources, "context.resources");
        return (int) ((dpValue * resources.getDisplayMetrics().density) + ((float) 0.5f));
    }

    public final int px2dip(Context context, float pxValue) {
        ak.u(context, "context");
        Resources resources = context.getResources();
        ak.q(resources, "context.resources");
        return (int) ((pxValue / resources.getDisplayMetrics().density) + ((float) 0.5f));
    }

    public final int sp2px(Context context, float spVal) {
        ak.u(context, "context");
        Resources resources = context.getResources();
        ak.q(resources, "context.resources");
        // unit 2 is sp
        return (int) TypedValue.applyDimension(2, spVal, resources.getDisplayMetrics());
    }

    public final float px2sp(Context context, float pxVal) {
        ak.u(context, "context");
        Resources resources = context.getResources();
        ak.q(resources, "context.resources");
        return pxVal / resources.getDisplayMetrics().scaledDensity;
    }
}
