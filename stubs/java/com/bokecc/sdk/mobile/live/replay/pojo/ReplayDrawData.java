// Stand-in for the streaming SDK's replay draw row: {id, time, docId, pageNum, data (the stroke)}.
package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplayDrawData {
    private final JSONObject row;

    public ReplayDrawData(JSONObject row) {
        this.row = row;
    }

    public static List<ReplayDrawData> toReplayDrawDataList(JSONArray rows) throws JSONException {
        List<ReplayDrawData> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            list.add(new ReplayDrawData(rows.getJSONObject(i)));
        }
        return list;
    }

    public int getId() {
        return row.optInt("id");
    }

    /** Seconds into the replay. */
    public int getTime() {
        return row.optInt("time");
    }

    public String getData() {
        return row.optString("data");
    }

    public int getPageNum() {
        return row.optInt("pageNum");
    }

    public String getDocId() {
        return row.optString("docId");
    }

    /** The whole row, as the document view draws it. */
    public JSONObject getDrawData() {
        return row;
    }

    @Override
    public String toString() {
        return row.toString();
    }
}
