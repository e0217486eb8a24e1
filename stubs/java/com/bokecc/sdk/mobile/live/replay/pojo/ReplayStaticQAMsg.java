// Stand-in for the streaming SDK's replay question row as the data files hold it.
package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplayStaticQAMsg implements Comparator<ReplayStaticQAMsg> {
    private String questionId;
    private int time;

    public ReplayStaticQAMsg() {
    }

    /** Rows of [{questionId, time, ...}] (see ReplayQAMsg). */
    public static List<ReplayStaticQAMsg> toReplayQAMsg(String json) throws JSONException {
        JSONArray rows = new JSONArray(json);
        List<ReplayStaticQAMsg> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            ReplayStaticQAMsg msg = new ReplayStaticQAMsg();
            msg.questionId = row.getString("questionId");
            msg.time = row.getInt("time");
            list.add(msg);
        }
        return list;
    }

    @Override
    public int compare(ReplayStaticQAMsg a, ReplayStaticQAMsg b) {
        int c = Integer.compare(a.time, b.time);
        return c != 0 ? c : a.questionId.compareTo(b.questionId);
    }
}
