// Stand-in for the RTC engine's injected-stream settings (the fields the wire messages write).
package io.agora.rtc.live;

public class AudioFrameObserver {
    public int width;
    public int height;
    public int videoBitrate;
    public int videoFramerate;
    public int videoGop;
    public AudioSampleRate audioSampleRate = AudioSampleRate.RATE_44100;
    public int audioBitrate;
    public int audioChannels;

    public enum AudioSampleRate {
        RATE_32000(32000), RATE_44100(44100), RATE_48000(48000);

        private final int value;

        AudioSampleRate(int value) {
            this.value = value;
        }

        public static int getValue(AudioSampleRate rate) {
            return rate.value;
        }
    }
}
