// Stand-in for the streaming SDK's replay chat row as the data files hold it (a JSON array of rows).
package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplayStaticChatMsg implements Comparator<ReplayStaticChatMsg> {
    String userId;
    String userName;
    String userRole;
    String avatar;
    String content;
    /** Seconds into the replay. */
    int time;

    public ReplayStaticChatMsg() {
    }

    /** Rows of [{userId, userName, userRole, avatar, content, time}]. */
    public static List<ReplayStaticChatMsg> toReplayChatMsgTreeSet(String json) throws JSONException {
        JSONArray rows = new JSONArray(json);
        List<ReplayStaticChatMsg> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            ReplayStaticChatMsg msg = new ReplayStaticChatMsg();
            msg.userId = row.optString("userId");
            msg.userName = row.optString("userName");
            msg.userRole = row.optString("userRole");
            msg.avatar = row.optString("avatar");
            msg.content = row.optString("content");
            msg.time = row.getInt("time");
            list.add(msg);
        }
        return list;
    }

    /** By time, then sender, then text: the same message from two files is one. */
    @Override
    public int compare(ReplayStaticChatMsg a, ReplayStaticChatMsg b) {
        int c = Integer.compare(a.time, b.time);
        if (c == 0) {
            c = a.userId.compareTo(b.userId);
        }
        return c != 0 ? c : a.content.compareTo(b.content);
    }
}
