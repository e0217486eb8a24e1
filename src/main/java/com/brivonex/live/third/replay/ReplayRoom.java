/*
 * The constructor makes this view the handler's single PlayStateListener. onPrepared sizes the
 * seek bar to the recording and starts a once-a-second task that moves it. The seek bar's change
 * listener updates the play-time text, and releasing the bar seeks the player. Every control goes
 * through ReplayCoreHandler, so nothing works before a player is set.
 */
package com.brivonex.live.third.replay;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.brivonex.live.binding.ReplayRoomLayoutBinding;
import com.brivonex.live.third.ShareListener;
import com.brivonex.live.time.TimeFormatter;
import com.brivonex.live.widegt.TipsView;

/**
 * The controls over the replay video: play / pause, the seek bar with the play times, close,
 * share, and the tips for an error or the end of the recording.
 */
public class ReplayRoom extends FrameLayout implements ReplayCoreHandler.PlayStateListener, TipsView.TipsCallback {
    private final ReplayRoomLayoutBinding binding;
    private ShareListener shareListener;
    /** While the replay plays, the seek bar (and with it the play time) follows its position. */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            DWReplayPlayer player = ReplayCoreHandler.getInstance().getPlayer();
            // Progress is in the same milliseconds that seekTo takes; while the replay is paused,
            // the bar is left alone.
            if (player != null && player.isPlaying()) binding.progressBar.setProgress((int) player.getCurrentPosition());
            // Reschedules itself every second whether or not the replay is playing, until
            // onDestroy or onPrepared removes it.
            postDelayed(this, 1000);
        }
    };

    public ReplayRoom(Context context) {
        this(context, null);
    }

    public ReplayRoom(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ReplayRoomLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tipsView.setVisibility(GONE);
        binding.tipsView.setTipCallBack(this);
        binding.playIcon.setOnClickListener(v -> {
            ReplayCoreHandler handler = ReplayCoreHandler.getInstance();
            DWReplayPlayer player = handler.getPlayer();
            // Before a player is set, the button does nothing.
            if (player == null) return;
            if (player.isPlaying()) handler.pause(); else handler.start();
            // The icon's selected state follows isPlaying as read right after the toggle.
            binding.playIcon.setSelected(player.isPlaying());
        });
        binding.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also runs for progress set in code, so the play time follows the once-a-second
                // updates.
                binding.currentTimeText.setText(TimeFormatter.formatMinutesSeconds(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the finger lifts, not during the drag.
                ReplayCoreHandler.getInstance().seekTo(seekBar.getProgress());
            }
        });
        binding.shareIcon.setOnClickListener(v -> {
            if (shareListener != null) shareListener.onClickShare();
        });
        binding.replayCloseIcon.setOnClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
        // Replaces any listener set earlier, since the handler keeps just one.
        ReplayCoreHandler.getInstance().setPlayStateListener(this);
    }

    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    public ReplayRoomLayoutBinding getBinding() {
        return binding;
    }

    @Override
    public void onPrepared() {
        DWReplayPlayer player = ReplayCoreHandler.getInstance().getPlayer();
        binding.tipsView.setVisibility(View.GONE);
        // Tips are hidden even when no player is set; the seek bar and the progress task are then
        // left untouched.
        if (player == null) return;
        // If the duration is in milliseconds, a 90-minute recording gives a max of 5,400,000, well
        // inside the int range.
        binding.progressBar.setMax((int) player.getDuration());
        binding.totalTimeText.setText(TimeFormatter.formatMinutesSeconds(player.getDuration()));
        binding.progressBar.setCanSeek(true);
        binding.playIcon.setSelected(true);
        // Removing first keeps a second prepare from running two copies of the progress task.
        removeCallbacks(progressTask);
        post(progressTask);
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferingEnd() {
    }

    @Override
    public void onCompletion() {
        binding.playIcon.setSelected(false);
        binding.tipsView.show(TipsView.STATE_COMPLETE);
    }

    @Override
    public void onError(int what) {
        binding.playIcon.setSelected(false);
        // Every error code shows the same tip and marks the button as not playing.
        binding.tipsView.show(TipsView.STATE_ERROR);
    }

    /** Plays again: from the start after the end of the recording. */
    @Override
    public void onRetry() {
        ReplayCoreHandler.getInstance().start();
    }

    @Override
    public void onDismiss() {
        // Dismissing the tip restarts the recording from position 0.
        ReplayCoreHandler.getInstance().seekTo(0);
        ReplayCoreHandler.getInstance().start();
    }

    public void onDestroy() {
        binding.tipsView.onDestroy();
        // Stops the self-rescheduling progress task; without this step, the view keeps posting it
        // every second.
        removeCallbacks(progressTask);
    }
}
