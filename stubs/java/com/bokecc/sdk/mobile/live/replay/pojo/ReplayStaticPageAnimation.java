// Stand-in for the streaming SDK's page animation row: {time, docId, pageNum, step}.
package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplayStaticPageAnimation {
    private final JSONObject row;

    public ReplayStaticPageAnimation(JSONObject row) {
        this.row = row;
    }

    public static List<ReplayStaticPageAnimation> toPageAnimationList(String json) throws JSONException {
        JSONArray rows = new JSONArray(json);
        List<ReplayStaticPageAnimation> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            list.add(new ReplayStaticPageAnimation(rows.getJSONObject(i)));
        }
        return list;
    }

    public int getTime() {
        return row.optInt("time");
    }

    /** The row as the document view reads it. */
    @Override
    public String toString() {
        return row.toString();
    }
}
