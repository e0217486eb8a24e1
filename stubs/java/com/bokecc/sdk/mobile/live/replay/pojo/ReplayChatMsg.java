// Stand-in for the streaming SDK's replay chat message handed to the replay listener.
package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ReplayChatMsg implements Comparator<ReplayChatMsg> {
    private String userId;
    private String userName;
    private String userRole;
    private String avatar;
    private String content;
    private int time;

    public ReplayChatMsg() {
    }

    public static List<ReplayChatMsg> toReplayChatMsgList(List<ReplayStaticChatMsg> list) {
        List<ReplayChatMsg> messages = new ArrayList<>();
        for (ReplayStaticChatMsg row : list) {
            ReplayChatMsg msg = new ReplayChatMsg();
            msg.userId = row.userId;
            msg.userName = row.userName;
            msg.userRole = row.userRole;
            msg.avatar = row.avatar;
            msg.content = row.content;
            msg.time = row.time;
            messages.add(msg);
        }
        return messages;
    }

    /** By time, then sender, then text. */
    @Override
    public int compare(ReplayChatMsg a, ReplayChatMsg b) {
        int c = Integer.compare(a.time, b.time);
        if (c == 0) {
            c = a.userId.compareTo(b.userId);
        }
        return c != 0 ? c : a.content.compareTo(b.content);
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    /** Seconds into the replay. */
    public int getTime() {
        return time;
    }
}
