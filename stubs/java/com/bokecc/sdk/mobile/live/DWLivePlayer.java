// Stand-in for the streaming SDK's live player: no decoder; it reports prepared and the first frame when the room's stream starts.
package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.view.Surface;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class DWLivePlayer implements IMediaPlayer {
    private OnPreparedListener preparedListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private Surface surface;
    private boolean playing;

    public DWLivePlayer(Context context) {
    }

    public void setOnPreparedListener(OnPreparedListener l) { preparedListener = l; }

    public void setOnInfoListener(OnInfoListener l) { infoListener = l; }

    public void setOnErrorListener(OnErrorListener l) { errorListener = l; }

    public void setSurface(Surface surface) { this.surface = surface; }

    public boolean isPlaying() { return playing; }

    public void pause() { playing = false; }

    /** The stream of the room started: the player prepares and renders. */
    void onStreamStart() {
        playing = true;
        if (preparedListener != null) preparedListener.onPrepared(this);
        if (infoListener != null) infoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
    }

    /** The stream ended or broke off. */
    void onStreamStop(boolean error) {
        playing = false;
        if (error && errorListener != null) errorListener.onError(this, -10000, 0);
    }
}
