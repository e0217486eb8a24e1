// Stand-in for the RTC engine's image placement (watermark or background): url and rectangle.
package io.agora.rtc.video;

public class VideoStreamConfig {
    public String url = "";
    public int x;
    public int y;
    public int width;
    public int height;
}
