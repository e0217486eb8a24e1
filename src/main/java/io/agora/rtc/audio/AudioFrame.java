package io.agora.rtc.audio;

public class AudioFrame {

    public int type = 0;
    /**
     * Starts null. Nothing here ties its length to channels or frequency.
     */
    public byte[] buffer;
    public int channels = 2;//number of channels
    public int frequency = 44100;//default 44.1k
    
}
