// Stand-in for the RTC engine's remote quality statistics bean (fields the wire messages carry).
package io.agora.rtc;

public class RemoteVideoStats {
    public int uid;
    public int quality;
    public int delay;
    public int lost;
    public int jitter;
}
