// Stand-in for the RTC engine's video compositing layout: canvas and one region per user.
package io.agora.rtc.video;

public class VideoObserver {
    public int canvasWidth;
    public int canvasHeight;
    public String layoutName;
    public byte[] appData;
    public Region[] regions = new Region[0];

    public static class Region {
        public int uid;
        public float x;
        public float y;
        public float width;
        public float height;
        public int zOrder;
        public float alpha = 1;
        public int renderMode;
    }
}
