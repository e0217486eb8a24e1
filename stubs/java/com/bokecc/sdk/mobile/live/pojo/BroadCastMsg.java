// Stand-in for the streaming SDK's broadcast (notice) of a live room.
package com.bokecc.sdk.mobile.live.pojo;

public class BroadCastMsg {
    private final String id, content;

    public BroadCastMsg(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getId() { return id; }

    public String getContent() { return content; }
}
