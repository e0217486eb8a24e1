// Stand-in for the RTC engine's local video statistics bean (fields the wire messages carry).
package io.agora.rtc;

public class LocalVideoStats {
    public int uid;
    public int delay;
    public int width;
    public int height;
    public int bitrate;
    public int frameRate;
    public int streamType;
    public int renderFrameRate;
}
