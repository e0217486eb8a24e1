/*
 * Defines the engine's callback surface as an abstract class whose methods all have empty bodies.
 * A listener subclasses it and overrides only the events it needs; an anonymous subclass with no
 * overrides compiles and ignores every event. Callbacks receive plain ints, Strings, booleans,
 * arrays or the nested data classes, which are mutable holders with public fields and no methods.
 * The other nested classes hold only int constants for connection states, warnings, errors,
 * deprecated legacy errors, client roles and fallback types. The class keeps no fields of its own,
 * so overrides share no state through it.
 */
package io.agora.rtc;

import android.graphics.Rect;

public abstract class RtcEventHandler {
    public void onAudioQuality(int quality, int delay, int lost,int user_id) { }

    /**
     * Each AudioVolumeInfo element carries its own uid and totalVolume, beside the call-wide
     * totalVolume argument. The base body reads neither, so any null or empty-array handling
     * belongs in the override.
     */
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) { }

    @Deprecated
    public void onAudioMixingStateChanged(int state, int errCode, short platform,short cpuApp) { }

    /**
     * uid arrives as a String here but as an int in onUserOffline and the remote-user callbacks,
     * so code pairing join and leave events for one user must convert between the two forms.
     */
    public void onUserJoined(String uid, int elapsed) { }

    /**
     * The default drops the result. onLastmileProbe is a separate callback that receives only a
     * probeState int.
     */
    public void onLastmileProbeResult(int state, int rtt, int kbps) {

    }

    public void onUserOffline(int uid, int reason,int rtt) { }

    @Deprecated
    public void onWarning() { }

    public void onFirstLocalVideoFrame() { }

    public void onFirstRemoteVideoFrame() { }

    @Deprecated
    public void onDeprecatedEvent1() {  }

    @Deprecated
    public void onDeprecatedEvent2() { }

    @Deprecated
    public void onDeprecatedEvent3() { }

    @Deprecated
    public void onDeprecatedEvent4() { }

    /**
     * The four subscribe and publish state callbacks share one all-int signature (channel,
     * oldState, newState, elapseSinceLastState). Because the arguments are purely positional, an
     * override that swaps oldState and newState still compiles.
     */
    public void onAudioSubscribeStateChanged(int channel, int oldState, int newState, int elapseSinceLastState) { }

    public void onVideoSubscribeStateChanged(int channel, int oldState, int newState, int elapseSinceLastState) { }

    public void onAudioPublishStateChanged(int channel, int oldState, int newState, int elapseSinceLastState) { }

    public void onVideoPublishStateChanged(int channel, int oldState, int newState, int elapseSinceLastState) { }

    public void onLastmileQualityChanged(int quality, int x) {}

    public void onNetworkTypeChanged(int type, int x) {}

    public void onAudioPublished(int success, int elapsed) {}

    @Deprecated
    public void onAudioPublishedDeprecated(int success, int elapsed) {}

    public void onRemoteStreamStateChanged(int state, int reason) { }

    public void onAudioRouteChanged(int state, int reason) { }

    /**
     * Carries five ints. The companion onRtmpStreamingEvent reports an event code with url and
     * message Strings instead.
     */
    public void onRtmpStreamingStateChanged(int state, int errorCode, int extra, int code, int reconnectInterval) {  }

    public void onConnectionLost() { }

    public void onAudioEnabled(boolean enabled) {  }

    public void onVideoEnabled(boolean enabled) {  }

    /**
     * muted arrives as an int here and in onLocalVideoMuted, while the remote mute callbacks pass
     * a boolean, so an override must compare against a number rather than test the value directly.
     */
    public void onLocalAudioMuted(int muted, int reason) { }

    public void onLocalVideoMuted(int muted, int reason) { }

    public void onLocalAudioStateChanged(int state, int reason) { }

    public void onLocalVideoStateChanged(int state, int reason) { }

    public void onRemoteAudioMuted(int uid, boolean muted) { }

    public void onRemoteVideoMuted(int uid, boolean muted) { }

    /**
     * state is a boolean here, unlike the int state of the local and remote-stream state-changed
     * callbacks.
     */
    public void onRemoteVideoStateChanged(int uid, boolean state)
    {

    }

    public void onRemoteAudioEnabled(int uid, boolean enabled) { }

    public void onRemoteVideoEnabled(int uid, boolean enabled) { }

    public void onError(int error) { }

    public void onTokenPrivilegeWillExpire() { }

    public void onLeaveChannel(String stats) { }

    /**
     * The base body ignores the bytes. RtcEventHandlerExt.onStreamMessage receives a byte array
     * without uid or streamId.
     */
    public void onStreamMessageReceived(int uid, int streamId, byte[] data) { }

    /**
     * onVideoFrame and onEncodedVideoFrame both receive the same VideoEncodedFrameInfo holder
     * type.
     */
    public void onVideoFrame( VideoEncodedFrameInfo config ){ }
    public void onEncodedVideoFrame( VideoEncodedFrameInfo frame_info){ }

    public void onRtcStats(RtcStats stats) { }

    public void onLocalVideoStats(LocalVideoStats stats) { }

    public void onRemoteVideoStats(RemoteVideoStats stats) { }

    public void onAudioFrameInfo(AudioFrameInfo info) { }

    public void onRtmpStreamingEvent(int event, String url, String message) { }

    public void onMediaEngineLoaded(int code) { }

    public void onMediaEngineStartCall(int status) { }

    public void onRequestToken() { }

    public void onRejoinChannelSuccess(String channelID) { }

    public void onAudioDeviceVolumeChanged(int volumeType) { }

    public void onLastmileProbe(int probeState) {}

    /**
     * Rect comes from android.graphics and is the only Android type in this class, so the class
     * compiles only against the Android SDK.
     */
    public void onLocalVideoSizeChanged(Rect frame) { }

    public void onRemoteVideoSizeChanged(Rect frame) { }

    public void onMediaEngineEvent(String recevice, int evt, int data) { }

    public void onUserMuteAudio(int uid) { }

    public void onUserMuteVideo(int uid) { }

    public void onUserEnableVideo(int uid) { }

    public void onWarningMessage(String msg, int e, int i) { }

    public void onRecordingStateChanged(String path, int error, int duration) {  }

    @Deprecated
    public void onFirstRemoteAudioFrame(int uid, int sequence, int last, int elapsed) { }

    public void onAudioEffectFinished(String recevice, int soundId, int o) { }

    /**
     * Every field is public and mutable and starts at the Java default (0 or 0.0), so an unset
     * field reads as zero rather than as missing. bitrate and frameRate are doubles, while the
     * remaining fields are ints.
     */
    public static class VideoEncodedFrameInfo {
        public int width;
        public int height;
        public double bitrate;
        public double frameRate;
        public int rotation;
        public int captureTimeMs;
        public int decodeTimeMs;
        public int rendererTimeMs;
        public int colorFormat;
        public int frameType;
        public int sequence;
        public int nbFrames;
        public int flags;
        public int codecType;
        public int packetsLost;
    }

    /**
     * Element type of the speakers array in onAudioVolumeIndication. Its uid is an int, unlike the
     * String uid of onUserJoined.
     */
    public static class AudioVolumeInfo {
        public int uid;
        public int totalVolume;
    }

    public static class RemoteVideoStats {

        public int uid;

        public int quality;

        public int delay;

        public int receivedBitrate;

        public int packetLossRate;
    }

    public static class LocalVideoStats {

        public int sentBitrate;

        public int sentFrameRate;

        /**
         * Deprecated but still a public writable field, and it defaults to 0 like the others.
         */
        @Deprecated
        public int delay;

        public int width;

        public int height;

        public int captureFrameRate;

        public int uid;

        public int encoderOutputFrameRate;
    }

    /**
     * rxBytes and txBytes are ints, so a count above 2147483647 would wrap to a negative number.
     */
    public static class RtcStats {

        public int totalDuration;

        public int rxBytes;

        public int txBytes;

        public int rxKbps;

        public int txKbps;

        public int cpuAppUsage;

        public int users;
    }

    /**
     * volumeInfo and peakInfo are created with each AudioFrameInfo, so a new instance can be read
     * as info.volumeInfo.major without a null check. Because the fields are public and non-final,
     * any code may still replace them.
     */
    public static class AudioFrameInfo {

        public AudioTrackInfo volumeInfo = new AudioTrackInfo();

        public AudioTrackInfo peakInfo = new AudioTrackInfo();

        /**
         * channels is a short, unlike the int fields beside it.
         */
        public short channels;

        public int uid;

        /**
         * Declared static, so it can be created without an enclosing instance, as new
         * RtcEventHandler.AudioFrameInfo.AudioTrackInfo().
         */
        public static class AudioTrackInfo {
            public int major;
            public int minor;
            public int patch;
        }
    }

    /**
     * The values run without gaps from 0 to 6. UNKNOWN is 0, so an int field that was never
     * assigned reads as UNKNOWN.
     */
    public static class ConnectionState {
        public static final int UNKNOWN = 0;

        public static final int STATE_1 = 1;

        public static final int STATE_2 = 2;

        public static final int STATE_3 = 3;

        public static final int STATE_4 = 4;

        public static final int STATE_5 = 5;

        public static final int STATE_6 = 6;
    }

    /**
     * Each value here also appears as a separate literal among RtcConstants CONST_40 to CONST_60,
     * for example WARNING_11 and CONST_53 both at 701.
     */
    public static class WarningCode {
        public static final int WARNING_1 = 8;

        public static final int WARNING_2 = 16;

        public static final int WARNING_3 = 20;

        public static final int WARNING_4 = 103;

        public static final int WARNING_5 = 104;

        @Deprecated
        public static final int WARNING_6 = 105;

        public static final int WARNING_7 = 106;

        public static final int WARNING_8 = 107;

        public static final int WARNING_9 = 121;

        public static final int WARNING_10 = 122;

        public static final int WARNING_11 = 701;

        public static final int WARNING_12 = 1014;

        public static final int WARNING_13 = 1016;

        public static final int WARNING_14 = 1019;

        public static final int WARNING_15 = 1033;

        public static final int WARNING_16 = 1051;
    }

    /**
     * 错误时指示错误的错误代码。
     */
    public static class ErrorCode {
        public static final int ERR_OK = 0;

        @Deprecated
        public static final int ERR_INVALID_TOKEN = 110;

        /**
         * Suffix numbers do not follow value order: ERROR_19 (109) sits among the single digits,
         * ERROR_26 (8) falls between 7 and 9, ERROR_27 (16) between 15 and 17, and ERROR_28 and
         * ERROR_29 (120, 123) come before 111. Look codes up by value, not by name order.
         */
        public static final int ERROR_1 = 1;

        public static final int ERROR_2 = 2;

        public static final int ERROR_3 = 3;

        public static final int ERROR_4 = 4;

        public static final int ERROR_5 = 5;

        @Deprecated
        public static final int ERROR_19 = 109;

        public static final int ERROR_6 = 6;

        public static final int ERROR_7 = 7;

        public static final int ERROR_26 = 8;

        public static final int ERROR_8 = 9;

        public static final int ERROR_9 = 10;

        public static final int ERROR_10 = 11;

        public static final int ERROR_11 = 12;

        public static final int ERROR_12 = 13;

        public static final int ERROR_13 = 14;

        public static final int ERROR_14 = 15;

        public static final int ERROR_27 = 16;

        public static final int ERROR_15 = 17;

        public static final int ERROR_16 = 18;

        public static final int ERROR_17 = 101;

        public static final int ERROR_18 = 102;

        public static final int ERROR_28 = 120;

        public static final int ERROR_29 = 123;

        public static final int ERROR_20 = 111;

        public static final int ERROR_21 = 112;

        public static final int ERROR_22 = 113;

        public static final int ERROR_23 = 114;

        public static final int ERROR_24 = 115;

        public static final int ERROR_25 = 116;

        public static final int ERROR_30 = 1001;

        public static final int ERROR_31 = 1002;

        @Deprecated
        public static final int ERROR_32 = 1003;

        public static final int ERROR_33 = 1004;

        public static final int ERROR_34 = 1005;

        public static final int ERROR_35 = 1006;

        public static final int ERROR_36 = 1007;

        public static final int ERROR_37 = 1008;

        public static final int ERROR_38 = 1009;

        public static final int ERROR_39 = 1010;

        public static final int ERROR_40 = 1011;

        public static final int ERROR_41 = 1012;

        public static final int ERROR_42 = 1013;

        public static final int ERROR_43 = 1015;

        public static final int ERROR_44 = 1017;

        public static final int ERROR_45 = 1018;

        public static final int ERROR_46 = 1022;

        public static final int ERROR_47 = 1023;

        public static final int ERROR_48 = 1501;
    }

    /**
     * 错误时指示错误的错误代码。
     */
    @Deprecated
    public static class LegacyErrorCode {
        /**
         * The whole class is deprecated, so any use of its constants draws a deprecation warning
         * even though the fields carry no annotation of their own.
         */
        public static final int LEGACY_1 = 0;

        public static final int LEGACY_2 = 2;

        public static final int LEGACY_3 = 10;

        public static final int LEGACY_4 = 12;

        public static final int LEGACY_5 = 13;

        /**
         * LEGACY_25 and LEGACY_9 are both 30, so they cannot both be case labels in one switch.
         */
        public static final int LEGACY_25 = 30;

        public static final int LEGACY_6 = 20;

        public static final int LEGACY_7 = 22;

        public static final int LEGACY_8 = 23;

        public static final int LEGACY_9 = 30;

        public static final int LEGACY_10 = 32;

        public static final int LEGACY_11 = 33;

        public static final int LEGACY_12 = 35;

        public static final int LEGACY_13 = 36;

        public static final int LEGACY_14 = 37;

        public static final int LEGACY_15 = 40;

        public static final int LEGACY_16 = 42;

        public static final int LEGACY_17 = 43;

        public static final int LEGACY_18 = 45;

        public static final int LEGACY_19 = 47;

        public static final int LEGACY_20 = 48;

        public static final int LEGACY_21 = 50;

        public static final int LEGACY_22 = 52;

        public static final int LEGACY_23 = 54;

        public static final int LEGACY_24 = 55;
    }

    /**
     * ROLE_0 is 0, so an int field left at its default reads as ROLE_0.
     */
    public static class ClientRoleType {
        public static final int ROLE_0 = 0;
        public static final int ROLE_1 = 1;
    }

    /**
     * The values start at 1, so a zero-initialized int matches neither fallback constant.
     */
    public static class StreamFallbackType {
        public static final int FALLBACK_1 = 1;
        public static final int FALLBACK_2 = 2;
    }
}
