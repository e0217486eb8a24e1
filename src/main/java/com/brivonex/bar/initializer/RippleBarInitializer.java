/*
 * Gives the bar's left and right views a touch ripple by taking the views the transparent
 * initializer builds and replacing their background with the theme's selectable-item drawable,
 * when the theme provides one.
 */
package com.brivonex.bar.initializer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 带有触摸水波纹效果的头部初始化器
 */
public class RippleBarInitializer extends TransparentBarInitializer {

    @Override
    public TextView getLeftView(Context context) {
        TextView leftView = super.getLeftView(context);
        Drawable drawable = getRippleDrawable(context);
        if (drawable != null) {
            setViewBackground(leftView, drawable);
        }
        return leftView;
    }

    @Override
    public TextView getRightView(Context context) {
        TextView rightView = super.getRightView(context);
        Drawable drawable = getRippleDrawable(context);
        if (drawable != null) {
            setViewBackground(rightView, drawable);
        }
        return rightView;
    }

    /**
     * Resolves the theme attribute to a drawable resource and returns null when the theme does not
     * define it, so callers keep the parent's background unchanged.
     */
    public Drawable getRippleDrawable(Context context) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)) {
            return getDrawableResources(context, typedValue.resourceId);
        }
        return null;
    }
}
