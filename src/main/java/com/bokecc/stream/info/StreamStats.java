/*
 * Plain holder for one stream's measured video size, bitrate and frame rate, plus horizontal and
 * vertical scale factors. Every field starts at zero and is changed only through its setter, with
 * no checks on the values.
 */
package com.bokecc.stream.info;

public class StreamStats {
    private int videoWidth;
    private int videoHeight;
    private int bitrate;
    private int frameRate;

    /**
     * Unlike the integer measurements these are doubles, and nothing here computes them from the
     * video size.
     */
    private double scaleX;
    private double scaleY;

    public void setScaleX(double scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(double scaleY) {
        this.scaleY = scaleY;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getBitrate() {
        return bitrate;
    }

    public double getScaleX() {
        return scaleX;
    }

    public double getScaleY() {
        return scaleY;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }
}
