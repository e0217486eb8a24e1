/*
 * Deprecated mutable holder of encoder settings whose public fields start at fixed defaults, such
 * as 360 by 640, 15 and 500. It has no methods, so callers set the fields directly with no checks.
 */
package io.agora.rtc;

@Deprecated
public class VideoEncoderConfig {
    public int width = 360;

    public int height = 640;

    public int framerate = 15;

    public int bitrate = 500;

    public int minBitrate = 1;

    public int orientationMode = 32000;

    public int degradationPreference = 52000;

    public int mirrorMode = 1;

    public boolean owner = false;

    public int codecType = 1;

    public String desc1 = null;

    public String desc2 = null;

    public String desc3 = null;

    public String desc4 = null;

    public int v5 = 0;

    public int v6 = 0;
}
