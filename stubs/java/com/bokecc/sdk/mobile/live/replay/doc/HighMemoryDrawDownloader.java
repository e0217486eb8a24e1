// Stand-in for the streaming SDK's draw downloader that keeps every draw row in memory.
package com.bokecc.sdk.mobile.live.replay.doc;

import com.bokecc.sdk.mobile.live.http.request.model.ReplayInfo;
import com.bokecc.sdk.mobile.live.replay.handler.ReplayDataCallback;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HighMemoryDrawDownloader extends DrawDownloader {
    private final List<ReplayDrawData> draws = new ArrayList<>();

    public HighMemoryDrawDownloader(List<String> hosts, String siteId, ReplayInfo.DrawInfo drawInfo, ReplayDataCallback callback) {
        super(hosts, siteId, drawInfo, callback);
    }

    @Override
    synchronized void store(List<ReplayDrawData> list) {
        draws.addAll(list);
        Collections.sort(draws, new Comparator<ReplayDrawData>() {
            @Override
            public int compare(ReplayDrawData a, ReplayDrawData b) {
                return Integer.compare(a.getTime(), b.getTime());
            }
        });
    }

    @Override
    synchronized List<ReplayDrawData> load(String docId, int pageNum, long from, long to) {
        List<ReplayDrawData> list = new ArrayList<>();
        for (ReplayDrawData draw : draws) {
            if (draw.getDocId().equals(docId) && draw.getPageNum() == pageNum && draw.getTime() > from && draw.getTime() <= to) {
                list.add(draw);
            }
        }
        return list;
    }
}
