// Stand-in for the streaming SDK's replay broadcast row as the data files hold it.
package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplayStaticBroadCastMsg {
    String content;
    int time;

    /** Rows of [{content, time}], in file order. */
    public static ArrayList<ReplayStaticBroadCastMsg> toReplayBroadCastMsg(String json) throws JSONException {
        JSONArray rows = new JSONArray(json);
        ArrayList<ReplayStaticBroadCastMsg> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            ReplayStaticBroadCastMsg msg = new ReplayStaticBroadCastMsg();
            msg.content = row.optString("content");
            msg.time = row.getInt("time");
            list.add(msg);
        }
        return list;
    }
}
