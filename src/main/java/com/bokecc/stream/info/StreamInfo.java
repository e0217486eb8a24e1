/*
 * Mutable holder for one media stream: its peer id, stream id, index and user name, whether it
 * carries audio and video, on/off flags for camera, mic, screen sharing, video, audio and
 * recording, the SurfaceView that renders it, and a map of string attributes. Callers fill it
 * field by field through setters. getStreamId and getDisplayId each derive an id when streamId is
 * unset, but they fall back to different fields.
 */
package com.bokecc.stream.info;

import android.view.SurfaceView;

import java.util.HashMap;

public class StreamInfo {
    private String peerId;
    /**
     * hasAudio and hasVideo default to false and are set apart from audioEnabled and videoEnabled.
     */
    private boolean hasAudio;
    private boolean hasVideo;
    private String userName;
    private boolean screenSharing = false;
    private boolean cameraOn = false;
    private boolean micOn = false;
    private SurfaceView surfaceView;
    private boolean videoEnabled = false;
    private boolean audioEnabled = false;
    private boolean recordingEnabled = false;
    /**
     * Stays null until setAttributes is called; the getter returns the stored map itself.
     */
    private HashMap<String, String> attributes = null;
    private int width = 0;
    private int index = 0;
    /**
     * While this is null, both id getters use their fallbacks.
     */
    private String streamId = null;

    /**
     * The body is empty, so calling it changes nothing.
     */
    @Deprecated
    public void detach() {
    }

    public boolean isMicOn() {
        return this.micOn;
    }

    public String getPeerId() {
        return this.peerId;
    }

    public boolean isScreenSharing() {
        return this.screenSharing;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isCameraOn() {
        return this.cameraOn;
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * Falls back to the index as text. For example, with streamId null and index 3 the result is
     * "3".
     */
    public String getDisplayId() {
        if (this.streamId != null) {
            return this.streamId;
        }

        return String.valueOf(this.index);
    }

    public boolean isRecordingEnabled() {
        return this.recordingEnabled;
    }

    public boolean isVideoEnabled() {
        return this.videoEnabled;
    }

    public boolean isAudioEnabled() {
        return this.audioEnabled;
    }

    public SurfaceView getSurfaceView() {
        return this.surfaceView;
    }

    /**
     * Stores the reference passed in.
     */
    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setRecordingEnabled(boolean recordingEnabled) {
        this.recordingEnabled = recordingEnabled;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public void setMicOn(boolean micOn) {
        this.micOn = micOn;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setScreenSharing(boolean screenSharing) {
        this.screenSharing = screenSharing;
    }

    public void setCameraOn(boolean cameraOn) {
        this.cameraOn = cameraOn;
    }

    public HashMap<String, String> getAttributes() {
        return this.attributes;
    }

    /**
     * Falls back to peerId, unlike getDisplayId. With both fields null the result is null.
     */
    public String getStreamId() {
        return this.streamId != null ? this.streamId : this.peerId;
    }

    public String getUserName() {
        return this.userName;
    }

    public boolean hasAudio() {
        return this.hasAudio;
    }

    public boolean hasVideo() {
        return this.hasVideo;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAttributes(HashMap<String, String> attributes) {
        this.attributes = attributes;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
