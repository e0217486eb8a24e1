// Stand-in for the streaming SDK's notice that a viewer was banned from chat.
package com.bokecc.sdk.mobile.live.pojo;

public class BanChatBroadcast {
    private final String userId, userName;

    public BanChatBroadcast(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() { return userId; }

    public String getUserName() { return userName; }
}
