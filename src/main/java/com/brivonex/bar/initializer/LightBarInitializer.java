/*
 * Serves as the TitleBar style for any barStyle not matched, and as the base
 * TransparentBarInitializer builds on.
 */
package com.brivonex.bar.initializer;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.brivonex.bar.R;

/**
 * Dark text and arrow on white.
 */
public class LightBarInitializer extends BaseBarInitializer {

    @Override
    public int getTextColor() {
        return 0xFF222222;
    }

    @Override
    public int getBackIconResId() {
        return R.drawable.bar_arrows_left_black;
    }

    /**
     * A new ColorDrawable on each call, so no two bars share one background.
     */
    @Override
    public Drawable getBackgroundDrawable(Context context) {
        return new ColorDrawable(0xFFFFFFFF);
    }
}
