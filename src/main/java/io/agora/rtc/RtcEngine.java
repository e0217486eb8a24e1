/*
 * Defines the engine's public API as an abstract class whose static side manages one shared
 * RtcEngineImpl. create either builds that object or reinitializes the existing one, and destroy
 * tears it down and clears it; both are synchronized on the class, so they never interleave. The
 * static version, build and error-text helpers guard their native calls behind
 * RtcEngineImpl.isLibraryLoaded, and createRendererView picks a GLES20 or plain SurfaceView for
 * video output. Every instance method is abstract except setEventHandler, which forwards to the
 * shared object, so create must run before any of them.
 */
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import io.agora.rtc.live.AudioFrameObserver;
import io.agora.rtc.live.AudioProcessor;
import io.agora.rtc.internal.InternalListener;
import io.agora.rtc.internal.RtcEngineImpl;
import io.agora.rtc.internal.SdkInfo;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCompositingConfig;
import io.agora.rtc.video.VideoEncoder;
import io.agora.rtc.video.VideoFrameObserver;
import io.agora.rtc.video.VideoObserver;
import io.agora.rtc.video.VideoPlugin;
import io.agora.rtc.video.VideoRenderer;
import io.agora.rtc.video.VideoStreamConfig;
import io.agora.rtc.video.ViEAndroidGLES20;

/**
 * Callers never construct this type themselves; they work with the object create returns, which is
 * an RtcEngineImpl.
 */
public abstract class RtcEngine {

    /**
     * Holds the one engine for the whole process; only the synchronized create and destroy assign
     * it, while setEventHandler reads it without locking.
     */
    private static RtcEngineImpl instance;

    /**
     * Returns null, without touching the stored engine, when the context is null or the native
     * library is missing; otherwise it always returns the same object. For example, a first call
     * builds the engine, and a second call with a new handler reinitializes that same object
     * instead of allocating another. Exceptions from the constructor or from reinitialize
     * propagate to the caller.
     */
    public static synchronized RtcEngine create(Context context, String vendorKey, RtcEventHandler handler) throws Exception {
        // Both checks run before the stored engine is read, so a null context never reaches the
        // RtcEngineImpl constructor or reinitialize.
        if (context == null || !RtcEngineImpl.isLibraryLoaded())
            return null;
        // After destroy has cleared the field, the next call takes the construction branch again
        // rather than reinitializing.
        if (instance == null)
            instance = new RtcEngineImpl(context, vendorKey, handler);
        else
            instance.reinitialize(context, vendorKey, handler);

        return instance;
    }

    public static synchronized void destroy() {
        if (instance == null) {
            return;
        }
        // doDestroy runs while the reference is still held, and only then is the field cleared, so
        // a later create builds a fresh engine.
        instance.doDestroy();
        instance = null;
        // Only a request to the JVM; the collection may not happen at once.
        System.gc();
    }

    /**
     * Needs no engine instance, so it can be called before create.
     */
    public static SurfaceView createRendererView(Context context) {
        // The call is recorded before the view is built, whichever view type is chosen.
        RtcEngineImpl.recordApiCall("CreateRendererView");
        SurfaceView sv;
        // prefer the GLES20 renderer when the device supports it
        if (ViEAndroidGLES20.isSupported(context)) {
            sv = new ViEAndroidGLES20(context);
        } else {
            sv = new SurfaceView(context);
        }
        // Every returned view starts visible, whether it is the GLES20 view or the plain
        // SurfaceView.
        sv.setVisibility(View.VISIBLE);

        return sv;
    }

    @Deprecated
    public static int getSdkBuild() {
        // Reads SdkInfo directly, with no native-library check, unlike the other static getters.
        return SdkInfo.getSdkBuild();
    }

    public static String getSdkVersion() {
        // Returns an empty string instead of calling native code when the library failed to load.
        if (!RtcEngineImpl.isLibraryLoaded())
            return "";
        return RtcEngineImpl.nativeGetSdkVersion();
    }

    @Deprecated
    public static String getChatEngineVersion() {
        if (!RtcEngineImpl.isLibraryLoaded())
            return "";
        return RtcEngineImpl.nativeGetChatEngineVersion();
    }

    /**
     * Forwards to the static shared engine, not to this object, so it needs create to have run and
     * destroy not yet to have cleared the field; otherwise the field is null.
     */
    public void setEventHandler(RtcEventHandler handler) {
        instance.setEventHandler(handler);
    }

    /**
     * Without the native library, the code is never looked up and an empty string comes back.
     */
    public static String getErrorDescription(int code) {
        if (!RtcEngineImpl.isLibraryLoaded())
            return "";
        return RtcEngineImpl.nativeGetErrorDescription(code);
    }

    /**
     * Every method from here on is abstract, and their bodies come from the RtcEngineImpl that
     * create returns.
     */
    public abstract int setParameterInt(String key, int val);

    public abstract int setAudioVolume(double gain);

    @Deprecated
    public abstract int setVideoProfileLegacy(int profile, int width, int height, int bitrate);

    public abstract int setLocalRenderMode(int mode, int priority, int zorder, int resolution);

    public abstract int setRemoteRenderMode(int uid, int mode, int priority, int resolution);

    public abstract int setVideoRegionScale(int uid, double width, double height);

    public abstract int setVideoSink(int id, IVideoSink sink);

    public abstract int setRemoteData(int uid, byte[] data);

    public abstract int setAudioProcessor(AudioProcessor processor);

    public abstract int setChannelListener(ChannelListener listener);

    public abstract int setRemoteStreamSink(FrameSink sink, int channelId);

    @Deprecated
    public abstract int setRtmpListener(RtmpListener engineListener);

    public abstract int setInternalListener(InternalListener listener);

    public abstract int setLocalVideoSink(IVideoSink iVideoSink);

    public abstract int setVideoSource(IVideoSource videoSource);

    public abstract int setVideoRenderer(VideoRenderer videoRenderer);

    public abstract int setVideoEncoder(VideoEncoder videoEncoder);

    @Deprecated
    public abstract int setVideoObserver(VideoObserver observer);

    public abstract int setVideoFrameObserver(VideoFrameObserver observer);

    public abstract int setAudioFrameObserver(String filePath, AudioFrameObserver observer);

    public abstract int joinChannelWithOptions(String channelKey, boolean audioFlag, boolean videoFlag, int optionalUid);

    public abstract int setVideoCompositing(boolean enabled, VideoCompositingConfig config);

    public abstract int pushExternalData(byte[] data, long timestamp);

    public abstract boolean registerVideoPlugin(VideoPlugin videoPlugin);

    public abstract int setEncryptionKeyInfo(String key, String info);

    public abstract String getOptionValue(String optionKey, String defaultValue);

    public abstract int setLocalVideoPosition(float x, float y);

    public abstract int setRemoteVideoPosition(float x, float y);

    public abstract int muteRemoteVideo(int uid, boolean muted);

    @Deprecated
    public abstract int enableRemoteStream(int uid, boolean enabled);

    public abstract int muteRemoteAudioLegacy(int uid, boolean muted);

    public abstract int getConnectionState();

    public abstract int getCallState();

    public abstract int getPlayoutVolume();

    public abstract int getRecordingVolume();

    public abstract int getAudioLevel();

    public abstract int getNetworkQuality();

    public abstract int getTimestamp();

    public abstract int getBitrate();

    public abstract int getFrameRate();

    public abstract EngineConfig getVideoCompositingConfig();

    public abstract int getLastError();

    @Deprecated
    public abstract int getLegacyVersion();

    public abstract int getDroppedFrames();

    public abstract int getEncodedFrames();

    public abstract int getRenderedFrames();

    public abstract int getUpdateCount();

    public abstract boolean isRecording();

    public abstract int getPeerCount();

    @Deprecated
    public abstract int getLegacyStatus();

    public abstract int getVideoState();

    public abstract boolean isAudioMuted();

    public abstract boolean isVideoMuted();

    public abstract boolean isSpeakerOn();

    public abstract boolean isLocalVideoEnabled();

    public abstract boolean isScreenShared();

    public abstract float getVolumeGain();

    public abstract int getUid();

    public abstract int getSampleRate();

    public abstract int getChannelCount();

    @Deprecated
    public abstract int getLegacyCount();

    @Deprecated
    public abstract int getLegacyLevel();

    public abstract int getErrorCount();

    public abstract int getJitter();

    public abstract int getPacketLoss();

    public abstract boolean isConnected();

    @Deprecated
    public abstract int getRoundTripLegacy();

    public abstract int setVideoStreamConfig(VideoStreamConfig config);

    public abstract int setLocalVideoEncoder(VideoEncoder encoder);

    public abstract int addInjectStreamUrl(String filePath, String filterName, String configuration, int optionalUid);

    public abstract int setVolumeBoost(float boosterCoefficient);

    public abstract int sendCustomMessage(String message, int payloadType, String userAccount);

    public abstract int setBeautyLevel(int uid, int parameters);

    public abstract int setFilterLevel(int uid, int parameters);

    public abstract int setReverbLevel(int type, int parameter);

    public abstract int setPitch(int pitch, int gender);

    public abstract int setSpeed(int speakerId, int speed);

    public abstract int setTone(int light, int red);

    public abstract int setEqualizerBand(int level, int volume);

    public abstract int setMixRatio(int ratio, int style);

    public abstract int setVideoOrder(boolean enabled, int size, int uid);

    public abstract int enableAudio(boolean enabled);

    public abstract int enableVideo(boolean enabled);

    public abstract int enableLocalAudio(boolean enabled);

    public abstract int enableLocalVideo(boolean enabled);

    public abstract int enableSpeakerphone(boolean enabled);

    public abstract int enableEarback(boolean enabled);

    public abstract int setLogFile(String filePath);

    public abstract int setLogEnabled(boolean enabled);

    public abstract int setEncryptionSecret(String encryptionSecret);

    public abstract int setEncryptionEnabled(boolean enabled);

    public abstract int setCertificate(String certificate);

    public abstract int setCertificateEnabled(boolean enabled);

    public abstract int setChannelKey(String channelKey);

    public abstract int setChannelKeyEnabled(boolean enabled);

    public abstract int setVendorKey(String vendorKey);

    public abstract int setVendorKeyEnabled(boolean enabled);

    public abstract int setHighQualityAudio(boolean enabled);

    @Deprecated
    public abstract int setLegacyAudioFlag(boolean enabled);

    public abstract int setNoiseSuppression(boolean enabled);

    public abstract int setEchoCancellation(boolean enabled);

    @Deprecated
    public abstract boolean isLegacyFlagSet(boolean enabled);

    @Deprecated
    public abstract void setLegacyFlag(boolean enabled);

    @Deprecated
    public abstract void setLegacyMode(boolean enabled);

    @Deprecated
    public abstract void setLegacyOption(boolean enabled);

    public abstract String getCallId();

    public abstract long getNativeHandle();

    public abstract int setAudioProfile(String audioProfile);

    public abstract int setAudioScenario(boolean enabled);

    @Deprecated
    public abstract int setLegacyVideoFlag(boolean enabled);

    public abstract int setVideoProfile(String profile);

    public abstract int setVideoEnabledFlag(boolean enabled);

    /**
     * The deprecated variant returns an int, while its replacement below takes the same three
     * flags and returns nothing.
     */
    @Deprecated
    public abstract int setLegacyChannelFlags(boolean enabled, boolean unMuted, boolean isSwap);

    public abstract void setChannelFlags(boolean enabled, boolean unMuted, boolean isSwap);

    public abstract int setStringFlag(String keyFilters, boolean enabled);

    public abstract int setDualFlags(boolean enabled, boolean unMuted);

    public abstract int setPlaybackVolume(int volume);

    public abstract int setRecordingVolume(int volume);

    public abstract int setAudioMixingVolume(int volume);

    public abstract int setAudioMixingPosition(int position);

    public abstract int setRemoteVolume(int volume);

    public abstract int setRemoteRate(int rate);

    public abstract int setLocalRate(int frameRate);

    public abstract int setPriority(int priorityLevel);

    public abstract int setEncoderBitrate(int encoderBitrate);

    public abstract int setFrameRateLimit(int frameRate);

    public abstract int setKeyFrameInterval(int interval);

    public abstract int setDegradePreference(int preference);

    public abstract int setRotation(int rotation);

    public abstract int setMirror(int mode);

    public abstract int setOrientation(int orientation);

    public abstract int setSampleRateLimit(int sampleRate);

    public abstract int setChannelLimit(int channels);

    public abstract int setJitterBuffer(int frames);

    public abstract int setPacketLimit(int size);

}
