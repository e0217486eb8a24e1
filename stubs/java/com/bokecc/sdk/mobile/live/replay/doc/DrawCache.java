// Stand-in for the streaming SDK's cache of replay draw rows fetched by range.
package com.bokecc.sdk.mobile.live.replay.doc;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class DrawCache {
    private static final DrawCache INSTANCE = new DrawCache();
    private final List<ReplayDrawData> draws = new ArrayList<>();
    private Map<String, String> params;
    private boolean loadFinished;

    public static DrawCache getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        draws.clear();
        loadFinished = false;
    }

    /** The replay the cached rows belong to. */
    public synchronized void setParams(Map<String, String> params) {
        this.params = params;
    }

    public synchronized void addDrawData(List<ReplayDrawData> list) {
        draws.addAll(list);
    }

    public synchronized void markLoadFinished() {
        loadFinished = true;
    }

    public synchronized boolean isLoadFinished() {
        return loadFinished;
    }

    /**
     * The rows of one page of one document drawn up to position (seconds). The cache holds one
     * replay, so vid does not narrow them further.
     */
    public synchronized JSONArray getDrawData(String encryptDocId, String vid, long position, int pageNum) {
        JSONArray rows = new JSONArray();
        for (ReplayDrawData draw : draws) {
            if (draw.getDocId().equals(encryptDocId) && draw.getPageNum() == pageNum && draw.getTime() <= position) {
                rows.put(draw.getDrawData());
            }
        }
        return rows;
    }
}
