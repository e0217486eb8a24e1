// Stand-in for the RTC engine's call statistics bean (fields the wire messages carry).
package io.agora.rtc;

public class RtcStats {
    public int totalDuration;
    public int txBytes;
    public int rxBytes;
    public int txKBitRate;
    public int rxKBitRate;
    public int users;
    public int cpuUsage;
}
