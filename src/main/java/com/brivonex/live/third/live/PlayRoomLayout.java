/*
 * LiveEventCallback events set the tip view's state, and TipsView callbacks restart the stream
 * through LivePlayerManager. The share and close buttons act through the listener and the hosting
 * Activity.
 */
package com.brivonex.live.third.live;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brivonex.live.binding.LiveRoomLayoutBinding;
import com.brivonex.live.third.ShareListener;
import com.brivonex.live.widegt.TipsView;
import com.brivonex.toast.util.ToastUtils;

/**
 * The controls over the live video: close, share, and the tips for an error or the end of the
 * stream; retry starts the stream again.
 */
public class PlayRoomLayout extends FrameLayout implements LiveEventCallback, TipsView.TipsCallback {
    private final LiveRoomLayoutBinding binding;
    private ShareListener shareListener;

    public PlayRoomLayout(Context context) {
        this(context, null);
    }

    public PlayRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LiveRoomLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // Tips stay hidden until an error or the end of the stream.
        binding.tipView.setVisibility(GONE);
        binding.tipView.setTipCallBack(this);
        binding.ivShare.setOnClickListener(v -> {
            // Without a share listener, the tap does nothing.
            if (shareListener != null) shareListener.onClickShare();
        });
        binding.ivLiveClose.setOnClickListener(v -> {
            // Closes only when the view's context is itself an Activity; otherwise the tap does
            // nothing.
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
    }

    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    public TipsView getTipsView() {
        return binding.tipView;
    }

    @Override
    public void onStreamStart() {
        binding.tipView.setVisibility(View.GONE);
    }

    @Override
    public void onStreamStopped() {
        binding.tipView.show(TipsView.STATE_COMPLETE);
    }

    @Override
    public void onPrepared() {
        // Preparing or starting the stream both clear any tip left from an earlier error.
        binding.tipView.setVisibility(View.GONE);
    }

    @Override
    public void onError(int code) {
        // Every error code shows the same error tip.
        binding.tipView.show(TipsView.STATE_ERROR);
    }

    @Override
    public void onInformation(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onRetry() {
        LivePlayerManager.getInstance().start();
    }

    @Override
    public void onDismiss() {
    }

    /**
     * The owner must call this when done, so the tip view's own onDestroy runs.
     */
    public void onDestroy() {
        binding.tipView.onDestroy();
    }
}
