/*
 * Declares the engine's control and query calls without implementing any of them. Every method
 * returns an int or a double, and the per-side calls pick their target with an int isPublisher
 * rather than a boolean.
 */
package io.agora.rtc;

public interface RtcEngineApi {

    /**
     * Takes a double and returns an int, while getVolume hands the level back as a double.
     */
    public int setVolume(double volume);

    /**
     * Deprecated. setVideoLayoutWithFlag takes these six arguments plus a trailing boolean
     * flag.
     */
    @Deprecated
    public int setVideoLayout(int isPublisher, String userId, int additionalInfo,double canvasWidth,double canvasHeight,double frameRate);

    public int setVideoLayoutWithFlag(int isPublisher, String userId, int additionalInfo,double canvasWidth,double canvasHeight,double frameRate, boolean flag);

    public double getVolume();

    public int getFps();

    public int getBitrate();

    public int getCodec();

    public int setScale(int isPublisher, double scale);

    public int setTrackName(int isPublisher, String trackName);

    /**
     * The four per-side queries take only isPublisher, so they differ by name alone and a mix-up
     * between them still compiles.
     */
    public int getStatus(int isPublisher);

    public int getMode(int isPublisher);

    public int getLevel(int isPublisher);

    public int getState(int isPublisher);
}
