/*
 * Gives the TitleBar style picked when barStyle is 0x20; it overrides all three style hooks, so
 * nothing of the light look remains.
 */
package com.brivonex.bar.initializer;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.brivonex.bar.R;

/**
 * White text and arrow on black.
 */
public class NightBarInitializer extends BaseBarInitializer {

    @Override
    public int getTextColor() {
        return 0xFFFFFFFF;
    }

    @Override
    public int getBackIconResId() {
        return R.drawable.bar_arrows_left_white;
    }

    /**
     * Each call returns a new drawable, shared by no other bar.
     */
    @Override
    public Drawable getBackgroundDrawable(Context context) {
        return new ColorDrawable(0xFF000000);
    }
}
