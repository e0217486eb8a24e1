/*
 * The layout's texture view supplies the drawing surface, and the player's listeners drive the
 * loading indicator. start, stop and destroy forward to the LivePlayerManager singleton, which
 * holds the player after start.
 */
package com.brivonex.live.third.live;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.brivonex.live.R;
import com.brivonex.live.widegt.ResizeTextureView;
import com.brivonex.live.widegt.VideoLoadingView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Live video view: owns the live player, hands it to LivePlayerManager and passes the player's
 * prepared and error events on to it.
 */
public class LiveVideoView extends RelativeLayout {
    private ResizeTextureView videoContainer;
    private VideoLoadingView loadingView;
    private DWLivePlayer livePlayer;

    public LiveVideoView(Context context) {
        this(context, null);
    }

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.live_video_view, this);
        videoContainer = findViewById(R.id.live_video_container);
        loadingView = findViewById(R.id.video_progressBar);
        // Hidden until start turns the loading animation on.
        loadingView.setVisibility(GONE);
        livePlayer = new DWLivePlayer(context);
        livePlayer.setOnPreparedListener(mp -> {
            loadingView.setLoadingVisible(false);
            LivePlayerManager.getInstance().onPrepared();
        });
        livePlayer.setOnInfoListener((mp, what, extra) -> {
            // Also hides the loading animation when the first video frame renders.
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) loadingView.setLoadingVisible(false);
            return false;
        });
        livePlayer.setOnErrorListener((mp, what, extra) -> {
            loadingView.setLoadingVisible(false);
            // The error code goes to the manager unchanged; the loading animation is hidden first
            // so it does not spin over the error.
            LivePlayerManager.getInstance().onError(what);
            return false;
        });
        videoContainer.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // The player gets a surface only once the texture exists; before that it has
                // nowhere to draw video.
                livePlayer.setSurface(new Surface(surfaceTexture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true lets the TextureView release the SurfaceTexture itself once it is
                // destroyed.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
    }

    public void start() {
        loadingView.setLoadingVisible(true);
        // The player must reach the manager before start, because the manager starts whichever
        // player it holds.
        LivePlayerManager.getInstance().setLivePlayer(livePlayer);
        LivePlayerManager.getInstance().start();
    }

    public void stop() {
        LivePlayerManager.getInstance().stop();
    }

    public void destroy() {
        // Releasing is left to the manager, which holds the player after start.
        LivePlayerManager.getInstance().destroy();
    }

    public DWLivePlayer getPlayer() {
        return livePlayer;
    }
}
