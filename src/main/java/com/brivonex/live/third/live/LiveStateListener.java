/*
 * Receives stream lifecycle changes from LivePlayerManager: start, end with its force flag, live
 * status, ban reason and unban.
 */
package com.brivonex.live.third.live;

import com.bokecc.sdk.mobile.live.DWLive;

public interface LiveStateListener {
    void onStreamStart();

    void onStreamEnd(boolean force);

    void onLiveStatus(DWLive.PlayStatus playStatus);

    void onBanStream(String reason);

    void onUnbanStream();
}
