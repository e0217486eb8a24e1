/*
 * Receives stream start/stop, prepared, error-code and information events forwarded by
 * LivePlayerManager.
 */
package com.brivonex.live.third.live;

public interface LiveEventCallback {
    void onStreamStart();

    void onStreamStopped();

    void onPrepared();

    void onError(int code);

    void onInformation(String message);
}
