// Stand-in for the RTC engine's live transcoding settings (the fields the wire messages write).
package io.agora.rtc.live;

import io.agora.rtc.video.VideoStreamConfig;

import java.util.ArrayList;
import java.util.Collection;

public class AudioProcessor {
    public int width;
    public int height;
    public int videoBitrate;
    public int videoFramerate;
    public int videoGop;
    public VideoCodecProfile videoCodecProfile = VideoCodecProfile.HIGH;
    public VideoStreamConfig watermark;
    public VideoStreamConfig backgroundImage;
    public boolean lowLatency;
    public SampleRate audioSampleRate = SampleRate.RATE_44100;
    public int audioBitrate;
    public int audioChannels;
    public AudioCodecProfile audioCodecProfile = AudioCodecProfile.LC_AAC;
    public int backgroundColor;
    public String extraInfo;
    public String metadata;
    private final ArrayList<User> users = new ArrayList<>();

    /** The users to compose; add to it to place a user. */
    public Collection<User> getRegions() {
        return users;
    }

    public int getUserCount() {
        return users.size();
    }

    public static class User {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public float alpha = 1;
        public int audioChannel;
    }

    public enum VideoCodecProfile {
        BASELINE(66), MAIN(77), HIGH(100);

        private final int value;

        VideoCodecProfile(int value) {
            this.value = value;
        }

        public static int getValue(VideoCodecProfile profile) {
            return profile.value;
        }
    }

    public enum SampleRate {
        RATE_32000(32000), RATE_44100(44100), RATE_48000(48000);

        private final int value;

        SampleRate(int value) {
            this.value = value;
        }

        public static int getValue(SampleRate rate) {
            return rate.value;
        }
    }

    public enum AudioCodecProfile {
        LC_AAC(0), HE_AAC(1);

        private final int value;

        AudioCodecProfile(int value) {
            this.value = value;
        }

        public static int getValue(AudioCodecProfile profile) {
            return profile.value;
        }
    }
}
