/*
 * Hosts replay playback inside a RelativeLayout. It inflates a layout with a resizable TextureView
 * and a loading indicator, creates a DWReplayPlayer and hands it to ReplayCoreHandler. Player
 * events update the loading view locally and are then forwarded to ReplayCoreHandler, whose
 * instance is looked up on every call and skipped when null. Texture callbacks decide whether to
 * reuse the stored SurfaceTexture or bind a new Surface to the player, based on the wasPaused flag
 * the host sets through onPause().
 */
package com.brivonex.live.third.replay;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.brivonex.live.R;
import com.brivonex.live.widegt.ResizeTextureView;
import com.brivonex.live.widegt.VideoLoadingView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ReplayVideoView extends RelativeLayout {

    private ResizeTextureView videoContainer;
    private VideoLoadingView loadingView;
    private DWReplayPlayer replayPlayer;
    /**
     * The texture last bound to the player. It outlives the view's texture because
     * onSurfaceTextureDestroyed returns false.
     */
    private SurfaceTexture mSurfaceTexture;
    private Context mContext;
    private Surface surface;
    /**
     * Set only by onPause() and cleared at the next texture-available callback; it decides whether
     * a different texture is rebound to the player.
     */
    private boolean wasPaused;

    TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            // 已有 SurfaceTexture 时尽量复用，只有暂停后换了新的才重新绑定到播放器
            if (mSurfaceTexture != null) {
                // After a pause, a texture with the same hashCode as the stored one is treated as
                // the same texture and only reattached to the view. A different one gets a new
                // Surface that is passed to the player.
                if (wasPaused) {
                    if (mSurfaceTexture.hashCode() == surfaceTexture.hashCode()) {
                        videoContainer.setSurfaceTexture(mSurfaceTexture);
                    } else {
                        mSurfaceTexture = surfaceTexture;
                        surface = new Surface(surfaceTexture);
                        replayPlayer.updateSurface(surface);
                    }
                } else {
                    // Without a pause, the stored texture is always put back into the view even
                    // when a new one was offered, so the player keeps drawing to its original
                    // Surface.
                    videoContainer.setSurfaceTexture(mSurfaceTexture);
                }
                wasPaused = false;
            } else {
                // First availability: the texture is wrapped in a Surface and given to the player.
                // Later calls take the reuse branches above.
                mSurfaceTexture = surfaceTexture;
                surface = new Surface(surfaceTexture);
                replayPlayer.updateSurface(surface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // Returning false tells the TextureView not to release the SurfaceTexture, which lets
            // the branches above reattach it later with setSurfaceTexture.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };

    IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // Posted to the view's message queue, so handlePrepared runs on the UI thread rather
            // than inside the player callback.
            videoContainer.post(ReplayVideoView.this::handlePrepared);
        }
    };

    private void handlePrepared() {
        ReplayCoreHandler handler = ReplayCoreHandler.getInstance();
        if (handler != null) handler.onPrepared();
        loadingView.setLoadingVisible(true);
    }

    IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            ReplayCoreHandler handler = ReplayCoreHandler.getInstance();
            // Only buffering start, buffering end and first-frame rendering are handled; other
            // info codes are ignored, and false is returned in every case.
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    loadingView.setLoadingVisible(true);
                    if (handler != null) handler.onBufferingStart();
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    loadingView.setLoadingVisible(false);
                    if (handler != null) handler.onBufferingEnd();
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    loadingView.setLoadingVisible(false);
                    if (handler != null) handler.onRenderingStart();
                    break;
            }
            return false;
        }
    };

    /**
     * Buffer percentages go straight to the handler; the loading view is not changed.
     */
    IMediaPlayer.OnBufferingUpdateListener bufferingListener = (iMediaPlayer, percent) -> notifyBuffering(iMediaPlayer, percent);

    IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
            // Zero sizes are ignored, so the container keeps its previous video size instead of
            // being set to zero.
            if (width == 0 || height == 0) return;
            videoContainer.setVideoSize(width, height);
        }
    };

    IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            ReplayCoreHandler handler = ReplayCoreHandler.getInstance();
            // Hides the loading view, then reports only the what code; the extra code is dropped.
            loadingView.setLoadingVisible(false);
            if (handler != null) handler.onError(what);
            return false;
        }
    };

    IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            loadingView.setLoadingVisible(false);
            ReplayCoreHandler handler = ReplayCoreHandler.getInstance();
            if (handler != null) handler.onCompletion();
        }
    };

    DWReplayPlayer.ReplaySpeedListener speedListener = new DWReplayPlayer.ReplaySpeedListener() {
        @Override
        public void onBufferSpeed(float percent) {
            // Buffer speed only updates the loading view and is not passed to the handler.
            loadingView.setSpeed(percent);
        }
    };

    /**
     * All three constructors do the same setup. initViews must run first, because initPlayer uses
     * videoContainer.
     */
    public ReplayVideoView(Context context) {
        super(context);
        mContext = context;
        initViews();
        initPlayer();
    }

    public ReplayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
        initPlayer();
    }

    public ReplayVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
        initPlayer();
    }

    private void initViews() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_video_view, this);
        videoContainer = view.findViewById(R.id.live_video_container);
        loadingView = view.findViewById(R.id.video_progressBar);
        loadingView.setVisibility(View.GONE);
    }

    private void initPlayer() {
        videoContainer.setSurfaceTextureListener(surfaceTextureListener);
        // Each view instance makes its own player, which is handed to the handler through
        // setPlayer only if the handler exists at construction.
        replayPlayer = new DWReplayPlayer(mContext);
        replayPlayer.setOnPreparedListener(preparedListener);
        replayPlayer.setOnInfoListener(infoListener);
        replayPlayer.setOnBufferingUpdateListener(bufferingListener);
        replayPlayer.setOnErrorListener(errorListener);
        replayPlayer.setOnCompletionListener(completionListener);
        replayPlayer.setOnVideoSizeChangedListener(videoSizeListener);
        replayPlayer.setSpeedListener(speedListener);
        replayPlayer.setBufferTimeout(20);
        replayPlayer.setOnSeekCompleteListener(iMediaPlayer -> notifySeekComplete(iMediaPlayer));
        ReplayCoreHandler handler = ReplayCoreHandler.getInstance();
        if (null != handler) handler.setPlayer(replayPlayer);
    }

    /**
     * Shows the loading view before asking the handler to start. It is hidden later by the
     * buffering-end, first-frame, error or completion callbacks.
     */
    public void start() {
        ReplayCoreHandler handler = ReplayCoreHandler.getInstance();
        loadingView.setLoadingVisible(true);
        if (handler != null) handler.start();
    }

    /**
     * Only delegates to the handler. wasPaused is not set here, so the host must also call
     * onPause() for texture rebinding to work.
     */
    public void pause() {
        ReplayCoreHandler handler = ReplayCoreHandler.getInstance();
        if (handler != null) handler.pause();
    }

    public void destroy() {
        ReplayCoreHandler handler = ReplayCoreHandler.getInstance();
        if (handler != null) handler.destroy();
    }

    private static void notifySeekComplete(IMediaPlayer iMediaPlayer) {
    }

    private static void notifyBuffering(IMediaPlayer iMediaPlayer, int percent) {
        ReplayCoreHandler handler = ReplayCoreHandler.getInstance();
        if (null != handler) handler.onBufferingUpdate(percent);
    }

    /**
     * Call this when the host pauses, so the next texture-available callback compares textures and
     * rebinds a new one.
     */
    public void onPause() {
        wasPaused = true;
    }

    /**
     * Returns the player created in the constructor, the same object that was handed to the
     * handler if one existed then.
     */
    public DWReplayPlayer getPlayer() {
        return replayPlayer;
    }

}
