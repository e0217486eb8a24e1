/*
 * Serves as a template for TitleBar's views: subclasses supply the text colour, back icon and
 * background, and the shared builders here apply them. TitleBar calls each builder once in its
 * constructor, and every call makes a new view.
 */
package com.brivonex.bar.initializer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Builds the views of a TitleBar in one style: text colour, back arrow and background.
 */
public abstract class BaseBarInitializer {

    /**
     * An ARGB colour int applied to all three text views.
     */
    public abstract int getTextColor();

    public abstract int getBackIconResId();

    public abstract Drawable getBackgroundDrawable(Context context);

    public TextView getLeftView(Context context) {
        TextView leftView = newTextView(context);
        // Intrinsic bounds give the arrow its own size; TitleBar later clears it with
        // setCompoundDrawables when backButton is false.
        leftView.setCompoundDrawablesWithIntrinsicBounds(getDrawableResources(context, getBackIconResId()), null, null, null);
        return leftView;
    }

    public TextView getTitleView(Context context) {
        TextView titleView = newTextView(context);
        // Raises the title above the 15 sp that newTextView gave it.
        titleView.setTextSize(17);
        return titleView;
    }

    public TextView getRightView(Context context) {
        return newTextView(context);
    }

    public View getLineView(Context context) {
        View lineView = new View(context);
        lineView.setBackgroundColor(0xFFECECEC);
        return lineView;
    }

    public void setViewBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public Drawable getDrawableResources(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    private TextView newTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getTextColor());
        textView.setTextSize(15);
        textView.setSingleLine(true);
        // 12 dp of side padding in pixels: at density 3 that is 36.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        return textView;
    }
}
