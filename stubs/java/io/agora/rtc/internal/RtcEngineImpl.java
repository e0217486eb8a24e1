// Stand-in for the native RTC engine: keeps the calls' state and reports it to the event handler.
package io.agora.rtc.internal;

import android.content.Context;
import android.opengl.EGLContext;
import android.util.Log;

import io.agora.rtc.ChannelListener;
import io.agora.rtc.EngineConfig;
import io.agora.rtc.FrameSink;
import io.agora.rtc.RtcEngineEx;
import io.agora.rtc.RtcEventHandler;
import io.agora.rtc.RtmpListener;
import io.agora.rtc.live.AudioFrameObserver;
import io.agora.rtc.live.AudioProcessor;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCompositingConfig;
import io.agora.rtc.video.VideoEncoder;
import io.agora.rtc.video.VideoFrameObserver;
import io.agora.rtc.video.VideoObserver;
import io.agora.rtc.video.VideoPlugin;
import io.agora.rtc.video.VideoRenderer;
import io.agora.rtc.video.VideoStreamConfig;

import java.util.HashMap;
import java.util.Map;

public class RtcEngineImpl extends RtcEngineEx {
    private static final String TAG = "RtcEngineImpl";

    private RtcEventHandler handler;
    private final Map<String, String> options = new HashMap<>();
    private boolean joined;
    private int uid;
    private boolean audioEnabled = true;
    private boolean videoEnabled;
    private boolean localAudioEnabled = true;
    private boolean localVideoEnabled = true;
    private boolean speakerOn;

    public RtcEngineImpl(Context context, String vendorKey, RtcEventHandler handler) {
        reinitialize(context, vendorKey, handler);
    }

    /** There is no native library to load: the stand-in is always there. */
    public static boolean isLibraryLoaded() {
        return true;
    }

    public static void recordApiCall(String name) {
        Log.i(TAG, "api call: " + name);
    }

    public static String nativeGetSdkVersion() {
        return SdkInfo.VERSION;
    }

    public static String nativeGetChatEngineVersion() {
        return SdkInfo.VERSION;
    }

    /**
     * Gives only the code in generic text, where the native engine returns a readable description
     * of the error.
     */
    public static String nativeGetErrorDescription(int code) {
        return "error " + code;
    }

    /** The stand-in needs neither the context nor the key. */
    public void reinitialize(Context context, String vendorKey, RtcEventHandler handler) {
        this.handler = handler;
    }

    /** Leaves the channel; the engine takes no more calls. */
    public void doDestroy() {
        // No later call is refused: methods still change the fields, but with handler null no
        // callback fires until setEventHandler sets one.
        joined = false;
        handler = null;
    }

    @Override
    public void setEventHandler(RtcEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public int setParameterInt(String key, int val) {
        options.put(key, String.valueOf(val));
        return 0;
    }

    /**
     * This and every other method here that only returns 0 ignores its arguments and keeps
     * nothing, where the native engine applies them; 0 reports success.
     */
    @Override
    public int setAudioVolume(double gain) { return 0; }

    @Override
    public int setVideoProfileLegacy(int profile, int width, int height, int bitrate) { return 0; }

    @Override
    public int setLocalRenderMode(int mode, int priority, int zorder, int resolution) { return 0; }

    @Override
    public int setRemoteRenderMode(int uid, int mode, int priority, int resolution) { return 0; }

    @Override
    public int setVideoRegionScale(int uid, double width, double height) { return 0; }

    @Override
    public int setVideoSink(int id, IVideoSink sink) { return 0; }

    @Override
    public int setRemoteData(int uid, byte[] data) { return 0; }

    @Override
    public int setAudioProcessor(AudioProcessor processor) { return 0; }

    @Override
    public int setChannelListener(ChannelListener listener) { return 0; }

    @Override
    public int setRemoteStreamSink(FrameSink sink, int channelId) { return 0; }

    @Override
    public int setRtmpListener(RtmpListener engineListener) { return 0; }

    @Override
    public int setInternalListener(InternalListener listener) { return 0; }

    @Override
    public int setLocalVideoSink(IVideoSink iVideoSink) { return 0; }

    @Override
    public int setVideoSource(IVideoSource videoSource) { return 0; }

    @Override
    public int setVideoRenderer(VideoRenderer videoRenderer) { return 0; }

    @Override
    public int setVideoEncoder(VideoEncoder videoEncoder) { return 0; }

    @Override
    public int setVideoObserver(VideoObserver observer) { return 0; }

    @Override
    public int setVideoFrameObserver(VideoFrameObserver observer) { return 0; }

    @Override
    public int setAudioFrameObserver(String filePath, AudioFrameObserver observer) { return 0; }

    @Override
    public int joinChannelWithOptions(String channelKey, boolean audioFlag, boolean videoFlag, int optionalUid) {
        // No channel is joined over the network; the uid is kept as given, so 0 stays 0 instead of
        // being assigned by the server as in the SDK.
        joined = true;
        uid = optionalUid;
        if (handler != null) {
            // The callback runs at once on the caller's thread, before this returns, not later on
            // an engine thread as with the native engine.
            handler.onMediaEngineStartCall(0);
        }
        return 0;
    }

    @Override
    public int setVideoCompositing(boolean enabled, VideoCompositingConfig config) { return 0; }

    @Override
    public int pushExternalData(byte[] data, long timestamp) { return 0; }

    /**
     * Always false: no plugin is ever registered.
     */
    @Override
    public boolean registerVideoPlugin(VideoPlugin videoPlugin) { return false; }

    @Override
    public int setEncryptionKeyInfo(String key, String info) { return 0; }

    @Override
    public String getOptionValue(String optionKey, String defaultValue) {
        String value = options.get(optionKey);
        return value == null ? defaultValue : value;
    }

    @Override
    public int setLocalVideoPosition(float x, float y) { return 0; }

    @Override
    public int setRemoteVideoPosition(float x, float y) { return 0; }

    @Override
    public int muteRemoteVideo(int uid, boolean muted) { return 0; }

    @Override
    public int enableRemoteStream(int uid, boolean enabled) { return 0; }

    @Override
    public int muteRemoteAudioLegacy(int uid, boolean muted) { return 0; }

    /**
     * These fixed zeros read no state: only the join flag, uid, option map and the audio, video
     * and speaker flags are kept.
     */
    @Override
    public int getConnectionState() { return 0; }

    @Override
    public int getCallState() { return 0; }

    @Override
    public int getPlayoutVolume() { return 0; }

    @Override
    public int getRecordingVolume() { return 0; }

    @Override
    public int getAudioLevel() { return 0; }

    @Override
    public int getNetworkQuality() { return 0; }

    @Override
    public int getTimestamp() { return 0; }

    @Override
    public int getBitrate() { return 0; }

    @Override
    public int getFrameRate() { return 0; }

    @Override
    public EngineConfig getVideoCompositingConfig() { return null; }

    @Override
    public int getLastError() { return 0; }

    @Override
    public int getLegacyVersion() { return 0; }

    @Override
    public int getDroppedFrames() { return 0; }

    @Override
    public int getEncodedFrames() { return 0; }

    @Override
    public int getRenderedFrames() { return 0; }

    @Override
    public int getUpdateCount() { return 0; }

    @Override
    public boolean isRecording() { return false; }

    @Override
    public int getPeerCount() { return 0; }

    @Override
    public int getLegacyStatus() { return 0; }

    @Override
    public int getVideoState() { return 0; }

    @Override
    public boolean isAudioMuted() {
        return !localAudioEnabled;
    }

    @Override
    public boolean isVideoMuted() {
        return !localVideoEnabled;
    }

    @Override
    public boolean isSpeakerOn() {
        return speakerOn;
    }

    @Override
    public boolean isLocalVideoEnabled() {
        return localVideoEnabled;
    }

    @Override
    public boolean isScreenShared() { return false; }

    @Override
    public float getVolumeGain() { return 0; }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public int getSampleRate() { return 0; }

    @Override
    public int getChannelCount() { return 0; }

    @Override
    public int getLegacyCount() { return 0; }

    @Override
    public int getLegacyLevel() { return 0; }

    @Override
    public int getErrorCount() { return 0; }

    @Override
    public int getJitter() { return 0; }

    @Override
    public int getPacketLoss() { return 0; }

    @Override
    public boolean isConnected() {
        return joined;
    }

    @Override
    public int getRoundTripLegacy() { return 0; }

    @Override
    public int setVideoStreamConfig(VideoStreamConfig config) { return 0; }

    @Override
    public int setLocalVideoEncoder(VideoEncoder encoder) { return 0; }

    @Override
    public int addInjectStreamUrl(String filePath, String filterName, String configuration, int optionalUid) { return 0; }

    @Override
    public int setVolumeBoost(float boosterCoefficient) { return 0; }

    @Override
    public int sendCustomMessage(String message, int payloadType, String userAccount) { return 0; }

    @Override
    public int setBeautyLevel(int uid, int parameters) { return 0; }

    @Override
    public int setFilterLevel(int uid, int parameters) { return 0; }

    @Override
    public int setReverbLevel(int type, int parameter) { return 0; }

    @Override
    public int setPitch(int pitch, int gender) { return 0; }

    @Override
    public int setSpeed(int speakerId, int speed) { return 0; }

    @Override
    public int setTone(int light, int red) { return 0; }

    @Override
    public int setEqualizerBand(int level, int volume) { return 0; }

    @Override
    public int setMixRatio(int ratio, int style) { return 0; }

    @Override
    public int setVideoOrder(boolean enabled, int size, int uid) { return 0; }

    @Override
    public int enableAudio(boolean enabled) {
        // As with joining, the handler hears of the change synchronously, before this returns.
        audioEnabled = enabled;
        if (handler != null) {
            handler.onAudioEnabled(enabled);
        }
        return 0;
    }

    @Override
    public int enableVideo(boolean enabled) {
        videoEnabled = enabled;
        if (handler != null) {
            handler.onVideoEnabled(enabled);
        }
        return 0;
    }

    @Override
    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return 0;
    }

    @Override
    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return 0;
    }

    @Override
    public int enableSpeakerphone(boolean enabled) {
        speakerOn = enabled;
        return 0;
    }

    @Override
    public int enableEarback(boolean enabled) { return 0; }

    @Override
    public int setLogFile(String filePath) { return 0; }

    @Override
    public int setLogEnabled(boolean enabled) { return 0; }

    @Override
    public int setEncryptionSecret(String encryptionSecret) { return 0; }

    @Override
    public int setEncryptionEnabled(boolean enabled) { return 0; }

    @Override
    public int setCertificate(String certificate) { return 0; }

    @Override
    public int setCertificateEnabled(boolean enabled) { return 0; }

    @Override
    public int setChannelKey(String channelKey) { return 0; }

    @Override
    public int setChannelKeyEnabled(boolean enabled) { return 0; }

    @Override
    public int setVendorKey(String vendorKey) { return 0; }

    @Override
    public int setVendorKeyEnabled(boolean enabled) { return 0; }

    @Override
    public int setHighQualityAudio(boolean enabled) { return 0; }

    @Override
    public int setLegacyAudioFlag(boolean enabled) { return 0; }

    @Override
    public int setNoiseSuppression(boolean enabled) { return 0; }

    @Override
    public int setEchoCancellation(boolean enabled) { return 0; }

    @Override
    public boolean isLegacyFlagSet(boolean enabled) { return false; }

    @Override
    public void setLegacyFlag(boolean enabled) { }

    @Override
    public void setLegacyMode(boolean enabled) { }

    @Override
    public void setLegacyOption(boolean enabled) { }

    /**
     * Always "", where the native engine returns an id for the current call.
     */
    @Override
    public String getCallId() { return ""; }

    /**
     * 0 here, since no native engine object stands behind this stub.
     */
    @Override
    public long getNativeHandle() { return 0; }

    @Override
    public int setAudioProfile(String audioProfile) { return 0; }

    @Override
    public int setAudioScenario(boolean enabled) { return 0; }

    @Override
    public int setLegacyVideoFlag(boolean enabled) { return 0; }

    @Override
    public int setVideoProfile(String profile) { return 0; }

    @Override
    public int setVideoEnabledFlag(boolean enabled) { return 0; }

    @Override
    public int setLegacyChannelFlags(boolean enabled, boolean unMuted, boolean isSwap) { return 0; }

    @Override
    public void setChannelFlags(boolean enabled, boolean unMuted, boolean isSwap) { }

    @Override
    public int setStringFlag(String keyFilters, boolean enabled) { return 0; }

    @Override
    public int setDualFlags(boolean enabled, boolean unMuted) { return 0; }

    @Override
    public int setPlaybackVolume(int volume) { return 0; }

    @Override
    public int setRecordingVolume(int volume) { return 0; }

    @Override
    public int setAudioMixingVolume(int volume) { return 0; }

    @Override
    public int setAudioMixingPosition(int position) { return 0; }

    @Override
    public int setRemoteVolume(int volume) { return 0; }

    @Override
    public int setRemoteRate(int rate) { return 0; }

    @Override
    public int setLocalRate(int frameRate) { return 0; }

    @Override
    public int setPriority(int priorityLevel) { return 0; }

    @Override
    public int setEncoderBitrate(int encoderBitrate) { return 0; }

    @Override
    public int setFrameRateLimit(int frameRate) { return 0; }

    @Override
    public int setKeyFrameInterval(int interval) { return 0; }

    @Override
    public int setDegradePreference(int preference) { return 0; }

    @Override
    public int setRotation(int rotation) { return 0; }

    @Override
    public int setMirror(int mode) { return 0; }

    @Override
    public int setOrientation(int orientation) { return 0; }

    @Override
    public int setSampleRateLimit(int sampleRate) { return 0; }

    @Override
    public int setChannelLimit(int channels) { return 0; }

    @Override
    public int setJitterBuffer(int frames) { return 0; }

    @Override
    public int setPacketLimit(int size) { return 0; }

    @Override
    public int setEglTexture(int textureId, EGLContext eglContext, int longitudeFirst, int width, long height) { return 0; }

    @Override
    public int setEglTexture(int textureId, javax.microedition.khronos.egl.EGLContext eglContext, int longitudeFirst, int width, long height) { return 0; }

    @Override
    public int setEglContext(EGLContext eglContext) { return 0; }

    @Override
    public int setEglContext(javax.microedition.khronos.egl.EGLContext eglContext) { return 0; }

    @Override
    public int getPixelFormat() { return 0; }

    @Override
    public String getSdkParameter(String key, int size, int priority, int channel) { return ""; }

    @Override
    public int enableDualStream(boolean enabled) { return 0; }

    @Override
    public int enableCameraStream(boolean enabled) { return 0; }

    @Override
    public String getParameters(String parameters) { return ""; }

    @Override
    public int setEnableFlag(String configMap, boolean enabled) { return 0; }

    @Override
    public int setVideoQualityLevel(int level) { return 0; }

    @Override
    public int setVideoBitrateLevel(int level) { return 0; }
}
