// Stand-in for the streaming SDK's live info: the room's id and when its stream started.
package com.bokecc.sdk.mobile.live.pojo;

public class LiveInfo {
    private final String liveId, liveStartTime;

    public LiveInfo(String liveId, String liveStartTime) {
        this.liveId = liveId;
        this.liveStartTime = liveStartTime;
    }

    public String getLiveId() { return liveId; }

    public String getLiveStartTime() { return liveStartTime; }
}
