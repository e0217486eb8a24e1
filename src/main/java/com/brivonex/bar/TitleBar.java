/*
 * Builds its three text views and bottom line through a style initializer chosen from the barStyle
 * attribute, lays them out on one 48 dp row, fills them from the XML attributes and routes their
 * clicks to one OnTitleBarListener. The initializer is used only inside the constructor, and after
 * that the views are reached through the getters. onClick tells the parts apart by view identity,
 * and the listener is read on each click, so it may be set or replaced at any time.
 */
package com.brivonex.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivonex.bar.initializer.BaseBarInitializer;
import com.brivonex.bar.initializer.LightBarInitializer;
import com.brivonex.bar.initializer.NightBarInitializer;
import com.brivonex.bar.initializer.RippleBarInitializer;
import com.brivonex.bar.initializer.TransparentBarInitializer;

/**
 * A title bar: back view on the left, title in the middle, an optional view on the right and a
 * line below, styled by its barStyle.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final View lineView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        BaseBarInitializer initializer;
        // Missing or unknown values fall to the light style: 0 when the attribute is unset, and
        // values such as 0x10 or 0x50, all reach the final else.
        int barStyle = array.getInt(R.styleable.TitleBar_barStyle, 0);
        if (barStyle == 0x20) {
            initializer = new NightBarInitializer();
        } else if (barStyle == 0x30) {
            initializer = new TransparentBarInitializer();
        } else if (barStyle == 0x40) {
            initializer = new RippleBarInitializer();
        } else {
            initializer = new LightBarInitializer();
        }
        leftView = initializer.getLeftView(context);
        titleView = initializer.getTitleView(context);
        rightView = initializer.getRightView(context);
        lineView = initializer.getLineView(context);
        setBackground(initializer.getBackgroundDrawable(context));

        // 48 dp in pixels, truncated by the cast: at density 2.75 that is 132, at 1.5 it is 72;
        // all three text views share this height.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));
        // Left and right are added after the title, so where a long title runs under them they are
        // drawn above it and receive the tap first.
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END | Gravity.CENTER_VERTICAL));
        // The line is 1 raw pixel high whatever the density.
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));

        // An absent attribute yields null, which leaves the view without text.
        titleView.setText(array.getString(R.styleable.TitleBar_title));
        leftView.setText(array.getString(R.styleable.TitleBar_leftTitle));
        rightView.setText(array.getString(R.styleable.TitleBar_rightTitle));
        // Only the arrow drawable goes; any leftTitle text stays and still takes clicks.
        if (!array.getBoolean(R.styleable.TitleBar_backButton, true)) {
            leftView.setCompoundDrawables(null, null, null, null);
        }
        lineView.setVisibility(array.getBoolean(R.styleable.TitleBar_lineVisible, true) ? VISIBLE : GONE);
        // Recycle only after the last read from the array.
        array.recycle();

        leftView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == leftView) {
            listener.onLeftClick(v);
        } else if (v == titleView) {
            listener.onTitleClick(v);
        } else if (v == rightView) {
            listener.onRightClick(v);
        }
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public View getLineView() {
        return lineView;
    }
}
