/*
 * Loading indicator that shows a download speed in one of two layouts: a large one with a label
 * and a small one with the speed only. setSpeed writes the formatted speed into both, and
 * setLoadingVisible shows or hides everything. onMeasure picks which layout is visible from how
 * the measured width changed.
 */
package com.brivonex.live.widegt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.common.utils.DensityUtil;
import com.brivonex.live.R;

import java.util.Locale;

public class VideoLoadingView extends LinearLayout {

    RelativeLayout largeRoot;
    TextView largeLoadingText;
    RelativeLayout smallRoot;
    LinearLayout smallLoadingLayout;
    TextView smallLoadingText;

    public final String loadingLabel = "视频加载中";

    private int lastWidth;

    public VideoLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public VideoLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.live_video_status_view, this);
        largeRoot = findViewById(R.id.rl_large_root);
        largeLoadingText = findViewById(R.id.tv_video_loadingtext_large);
        smallRoot = findViewById(R.id.rl_small_root);
        smallLoadingLayout = findViewById(R.id.ll_video_loadingtext_small);
        smallLoadingText = findViewById(R.id.tv_video_loadingtext_small);
    }

    public void setSpeed(float speed) {
        String speedString = formatSpeed(speed);
        largeLoadingText.setText(loadingLabel + "  " + speedString);
        smallLoadingText.setText(speedString);
    }

    /**
     * Uses decimal steps of 1000 with US formatting: 1500000 gives 1.50 MB/s, 2500 gives 2.5 KB/s,
     * and 999.9 is truncated to 999 B/s.
     */
    private String formatSpeed(float speed) {
        String str = "";
        if (speed >= 1000 * 1000) {
            str = String.format(Locale.US, "%.2f MB/s", (speed / 1000f / 1000f));
        } else if (speed >= 1000) {
            str = String.format(Locale.US, "%.1f KB/s", (speed / 1000f));
        } else {
            str = String.format(Locale.US, "%d B/s", (long) speed);
        }
        return str;
    }

    /**
     * Showing resets both inner text parts to visible as well, since hiding turned them off along
     * with the whole view.
     */
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            setVisibility(VISIBLE);
            largeLoadingText.setVisibility(VISIBLE);
            smallLoadingLayout.setVisibility(VISIBLE);
        } else {
            largeLoadingText.setVisibility(GONE);
            smallLoadingLayout.setVisibility(GONE);
            setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The layout is only re-chosen when the width changes, so repeated measure passes at the
        // same width keep the current choice.
        if (lastWidth != width) {
            // Small is chosen only when the width shrank and is under the width
            // DensityUtil.getWidth reports; since lastWidth starts at 0, the first pass and any
            // growth show the large layout.
            if ((lastWidth > width) && width < DensityUtil.getWidth(getContext())) {
                smallRoot.setVisibility(VISIBLE);
                largeRoot.setVisibility(GONE);
            } else {
                largeRoot.setVisibility(VISIBLE);
                smallRoot.setVisibility(GONE);
            }
            lastWidth = width;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
