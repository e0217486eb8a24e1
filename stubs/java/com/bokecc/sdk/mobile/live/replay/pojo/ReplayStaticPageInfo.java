// Stand-in for the streaming SDK's page-turn row: {docId, docName, width, height, pageNum, docTotalPage, time}.
package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplayStaticPageInfo {
    private final JSONObject row;

    public ReplayStaticPageInfo(JSONObject row) {
        this.row = row;
    }

    public static List<ReplayStaticPageInfo> toPageInfoList(String json) throws JSONException {
        JSONArray rows = new JSONArray(json);
        List<ReplayStaticPageInfo> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            list.add(new ReplayStaticPageInfo(rows.getJSONObject(i)));
        }
        return list;
    }

    public ReplayPageInfo transform() {
        return new ReplayPageInfo(getDocId(), getPageNum(), getTime());
    }

    public String getDocId() {
        return row.optString("docId");
    }

    public String getDocName() {
        return row.optString("docName");
    }

    public int getWidth() {
        return row.optInt("width");
    }

    public int getHeight() {
        return row.optInt("height");
    }

    public int getPageNum() {
        return row.optInt("pageNum");
    }

    public int getDocTotalPage() {
        return row.optInt("docTotalPage");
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
