/*
 * Changes only the light style's background, to a ColorDrawable of zero alpha; TitleBar picks this
 * style for barStyle 0x30.
 */
package com.brivonex.bar.initializer;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * The light bar's text and arrow over whatever lies behind the bar.
 */
public class TransparentBarInitializer extends LightBarInitializer {

    @Override
    public Drawable getBackgroundDrawable(Context context) {
        return new ColorDrawable(0x00000000);
    }
}
