/*
 * Edit text that shows a close icon in its right compound drawable slot while it has focus and
 * contains text, and empties itself when a touch is released over that icon. Text and focus
 * callbacks both recompute visibility, and setClearIconVisible swaps only the right slot, keeping
 * the other three drawables.
 */
package com.brivonex.commres.edittext;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.brivonex.commres.R;

//通过判断输入框焦点 和 当前文字长度实现删除

public class ClearableEditText extends AppCompatEditText
{
    protected Drawable closeDrawable;

    public ClearableEditText(Context context)
    {
        super(context);

        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init()
    {
        // Loaded once per instance and reused each time the icon is shown.
        closeDrawable = getResources().getDrawable(R.mipmap.commres_edittext_close);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
    {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Clearing with setText("") re-enters here with length 0, which hides the icon again.
        setClearIconVisible(hasFocus() && text.length() > 0);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect)
    {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // Uses the current length because focus events carry no text; losing focus always hides
        // the icon.
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // 判断触摸点是否在水平范围内
            Drawable drawable = getCompoundDrawables()[INDEX_RIGHT];

            // Hit box spans the drawable's width ending at the right padding: width 300, padding
            // 10 and icon width 40 clear the text for x from 250 to 290.
            if (drawable != null && (event.getX() <= (getWidth() - getPaddingRight())
                    && (event.getX() >= (getWidth() - getPaddingRight() - (drawable.getBounds().width())))))
            {
                setText("");
            }
        }

        return super.onTouchEvent(event);
    }

    private static final int INDEX_LEFT = 0;        // left
    private static final int INDEX_TOP = 1;         // top
    private static final int INDEX_RIGHT = 2;       // right
    private static final int INDEX_BOTTOM = 3;      // bottom

    private void setClearIconVisible(boolean visible)
    {
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[INDEX_LEFT], getCompoundDrawables()[INDEX_TOP],
                visible ? closeDrawable : null, getCompoundDrawables()[INDEX_BOTTOM]);
    }
}
