/*
 * Extends RtcEventHandler with three more empty callbacks for audio stats and stream messages,
 * which subclasses override as needed.
 */
package io.agora.rtc;

public abstract class RtcEventHandlerExt extends RtcEventHandler {
    public void onLocalAudioStats(int sentBitrate, int numChannels, short sentSampleRate, short sentSampleRate2) {  }

    public void onRemoteAudioStats(int quality, int delay, short lost, short jitter) {  }

    public void onStreamMessage(byte[] data) {  }
}
