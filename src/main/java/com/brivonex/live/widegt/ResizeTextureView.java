/*
 * Sizes a texture view so its measured box keeps the aspect ratio of the video size last passed to
 * setVideoSize. That call stores the dimensions and requests a new layout, and onMeasure then fits
 * the box inside the parent's constraints. When the view is rotated a quarter turn, the width and
 * height constraints are swapped before fitting.
 */
package com.brivonex.live.widegt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

/**
 * 自定义TextureView，设置真实的宽高
 */
public class ResizeTextureView extends TextureView {
    /**
     * 视频真实的宽高
     */
    private int mVideoWidth, mVideoHeight;

    public ResizeTextureView(Context context) {
        super(context);
    }

    public ResizeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置视频宽度和高度mTextureView.setVideoSize(width, height);
     */
    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mVideoWidth == 0 || mVideoHeight == 0)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // At 90 or 270 degrees the view is drawn turned, so its own width must fit the parent's
        // height and the other way round; swapping the specs measures against that turned box.
        if (getRotation() == 90 || getRotation() == 270) {
            int temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = temp;
        }

        int width = getDefaultSize(widthMeasureSpec, widthMeasureSpec);
        int height = getDefaultSize(heightMeasureSpec, heightMeasureSpec);

        if (mVideoWidth > 0 && mVideoHeight > 0) {
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
            // With both sides fixed, shrink whichever side is too long for the video ratio,
            // comparing by cross-multiplying. For a 1080 by 1080 box and a 1920 by 1080 video,
            // 1920*1080 exceeds 1080*1080, so height becomes 1080*1080/1920, which integer
            // division makes 607.
            if (widthMode == View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY) {
                width = widthSize;
                height = heightSize;
                if (mVideoWidth * height < width * mVideoHeight) {
                    width = height * mVideoWidth / mVideoHeight;
                } else if (mVideoWidth * height > width * mVideoHeight) {
                    height = width * mVideoHeight / mVideoWidth;
                }
            } else if (widthMode == View.MeasureSpec.EXACTLY) {
                width = widthSize;
                height = width * mVideoHeight / mVideoWidth;
                if (heightMode == View.MeasureSpec.AT_MOST && height > heightSize) {
                    height = heightSize;
                }
            } else if (heightMode == View.MeasureSpec.EXACTLY) {
                height = heightSize;
                width = height * mVideoWidth / mVideoHeight;
                if (widthMode == View.MeasureSpec.AT_MOST && width > widthSize) {
                    width = widthSize;
                }
            } else {
                width = mVideoWidth;
                height = mVideoHeight;
                if (heightMode == View.MeasureSpec.AT_MOST && height > heightSize) {
                    height = heightSize;
                    width = height * mVideoWidth / mVideoHeight;
                }
                if (widthMode == View.MeasureSpec.AT_MOST && width > widthSize) {
                    width = widthSize;
                    height = width * mVideoHeight / mVideoWidth;
                }
            }
        }

        setMeasuredDimension(width, height);
    }
}
