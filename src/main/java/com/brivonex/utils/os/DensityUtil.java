package com.brivonex.utils.os;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.TypedValue;

public final class DensityUtil {
    public static final DensityUtil INSTANCE = new DensityUtil();

    private DensityUtil() {
    }

    public final boolean isLandscape(Context context) {
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public final int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        return resources.getDisplayMetrics().widthPixels;
    }

    public final int getScreenHeight(Context context) {
        Resources resources = context.getResources();
        return resources.getDisplayMetrics().heightPixels;
    }

    public final int dp2px(Context context, int dpVal) {
        Resources resources = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, resources.getDisplayMetrics());
    }

    public final float px2dp(Context context, int pxVal) {
        Resources resources = context.getResources();
        return ((float) pxVal) / resources.getDisplayMetrics().density;
    }

    public final int dip2px(Context context, float dpValue) {
        Resources resources = context.getResources();
        return (int) ((dpValue * resources.getDisplayMetrics().density) + 0.5f);
    }

    public final int px2dip(Context context, float pxValue) {
        Resources resources = context.getResources();
        return (int) ((pxValue / resources.getDisplayMetrics().density) + 0.5f);
    }

    public final int sp2px(Context context, float spVal) {
        Resources resources = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, resources.getDisplayMetrics());
    }

    public final float px2sp(Context context, float pxVal) {
        Resources resources = context.getResources();
        return pxVal / resources.getDisplayMetrics().scaledDensity;
    }
}
