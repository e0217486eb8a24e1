// Stand-in for the streaming SDK's replay player: no decoder; it keeps the play position of the recording it is given and reports the player events.
package com.bokecc.sdk.mobile.live.replay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class DWReplayPlayer implements IMediaPlayer {
    public interface ReplaySpeedListener {
        void onBufferSpeed(float speed);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnInfoListener infoListener;
    private OnBufferingUpdateListener bufferingListener;
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;
    private OnVideoSizeChangedListener sizeListener;
    private OnSeekCompleteListener seekListener;
    private ReplaySpeedListener speedListener;
    private int bufferTimeout;
    private Surface surface;
    private String recordId;
    private long duration, position, startedAt;
    private boolean prepared, playing;

    public DWReplayPlayer(Context context) {
    }

    public void setOnPreparedListener(OnPreparedListener l) { preparedListener = l; }

    public void setOnInfoListener(OnInfoListener l) { infoListener = l; }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) { bufferingListener = l; }

    public void setOnErrorListener(OnErrorListener l) { errorListener = l; }

    public void setOnCompletionListener(OnCompletionListener l) { completionListener = l; }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { sizeListener = l; }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) { seekListener = l; }

    public void setSpeedListener(ReplaySpeedListener l) { speedListener = l; }

    public void setBufferTimeout(int seconds) { bufferTimeout = seconds; }

    /**
     * The surface is only kept here and nothing is ever drawn on it, while the SDK's player
     * renders the replay's video frames onto the surface it is given.
     */
    public void updateSurface(Surface surface) { this.surface = surface; }

    /** The recording to play and its length in milliseconds. */
    public void setDataSource(String recordId, long durationMs) {
        this.recordId = recordId;
        this.duration = durationMs;
        prepared = false;
        position = 0;
    }

    /** Prepares on the first start (buffering, prepared, first frame), then plays on; without a recording it fails. */
    public void start() {
        if (recordId == null || recordId.isEmpty()) {
            if (errorListener != null) errorListener.onError(this, -10000, 0);
            return;
        }
        if (!prepared) {
            prepared = true;
            // Like a decoder, it reports on the main thread, the first frame after what prepared posted.
            main.post(() -> {
                if (infoListener != null) infoListener.onInfo(this, MEDIA_INFO_BUFFERING_START, 0);
                if (speedListener != null) speedListener.onBufferSpeed(0);
                if (bufferingListener != null) bufferingListener.onBufferingUpdate(this, 100);
                if (infoListener != null) infoListener.onInfo(this, MEDIA_INFO_BUFFERING_END, 0);
                if (preparedListener != null) preparedListener.onPrepared(this);
                main.post(() -> {
                    if (infoListener != null) infoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                });
            });
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    public boolean isPlaying() { return playing; }

    public long getDuration() { return duration; }

    public long getCurrentPosition() {
        return playing ? Math.min(duration, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    /** Seeking to the end completes the recording. */
    public void seekTo(long ms) {
        position = Math.max(0, Math.min(duration, ms));
        startedAt = SystemClock.uptimeMillis();
        if (seekListener != null) seekListener.onSeekComplete(this);
        if (position >= duration) {
            playing = false;
            if (completionListener != null) completionListener.onCompletion(this);
        }
    }

    public void release() {
        playing = false;
        prepared = false;
        recordId = null;
    }
}
