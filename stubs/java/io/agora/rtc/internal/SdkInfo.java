// Stand-in for the RTC engine's build information.
package io.agora.rtc.internal;

public class SdkInfo {
    static final String VERSION = "0.0.0-standin";
    static final int BUILD = 0;

    public static int getSdkBuild() {
        return BUILD;
    }
}
