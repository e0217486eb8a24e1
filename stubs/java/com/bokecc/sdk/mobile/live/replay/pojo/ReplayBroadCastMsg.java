// Stand-in for the streaming SDK's replay broadcast handed to the replay listener.
package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.ArrayList;

public class ReplayBroadCastMsg {
    private String content;
    private int time;

    public static ArrayList<ReplayBroadCastMsg> toReplayBroadCastMsgList(ArrayList<ReplayStaticBroadCastMsg> list) {
        ArrayList<ReplayBroadCastMsg> messages = new ArrayList<>();
        for (ReplayStaticBroadCastMsg row : list) {
            ReplayBroadCastMsg msg = new ReplayBroadCastMsg();
            msg.content = row.content;
            msg.time = row.time;
            messages.add(msg);
        }
        return messages;
    }

    public String getContent() {
        return content;
    }

    public int getTime() {
        return time;
    }
}
