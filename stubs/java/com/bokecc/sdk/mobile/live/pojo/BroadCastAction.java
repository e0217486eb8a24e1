// Stand-in for the streaming SDK's action on a broadcast: action 1 deletes the broadcast with the id.
package com.bokecc.sdk.mobile.live.pojo;

public class BroadCastAction {
    private final int action;
    private final String id;

    public BroadCastAction(int action, String id) {
        this.action = action;
        this.id = id;
    }

    public int getAction() { return action; }

    public String getId() { return id; }
}
