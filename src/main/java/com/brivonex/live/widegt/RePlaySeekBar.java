/*
 * A seek bar that ignores touch input unless seeking has been enabled through setCanSeek; it
 * starts disabled, so the thumb cannot be dragged until a caller turns seeking on.
 */
package com.brivonex.live.widegt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class RePlaySeekBar extends AppCompatSeekBar {

    private boolean canSeek = false;

    public RePlaySeekBar(Context context) {
        super(context);
    }

    public RePlaySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RePlaySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canSeek) {
            return super.onTouchEvent(event);
        } else {
            // Returning false handles nothing, so the drag never reaches the seek bar and its
            // progress stays wherever code last set it.
            return false;
        }
    }

    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

    public boolean isCanSeek() {
        return canSeek;
    }
}
