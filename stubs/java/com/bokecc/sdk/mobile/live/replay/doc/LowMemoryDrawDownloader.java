// Stand-in for the streaming SDK's draw downloader that keeps the draw rows in the draw database, not in memory.
package com.bokecc.sdk.mobile.live.replay.doc;

import com.bokecc.sdk.mobile.live.draw.storage.DrawStorage;
import com.bokecc.sdk.mobile.live.http.request.model.ReplayInfo;
import com.bokecc.sdk.mobile.live.replay.handler.ReplayDataCallback;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;

import java.util.ArrayList;
import java.util.List;

public class LowMemoryDrawDownloader extends DrawDownloader {

    public LowMemoryDrawDownloader(List<String> hosts, String siteId, ReplayInfo.DrawInfo drawInfo, ReplayDataCallback callback) {
        super(hosts, siteId, drawInfo, callback);
    }

    @Override
    void store(List<ReplayDrawData> draws) {
        for (ReplayDrawData draw : draws) {
            DrawStorage.getInstance().saveDraw(draw);
        }
    }

    @Override
    List<ReplayDrawData> load(String docId, int pageNum, long from, long to) {
        List<ReplayDrawData> list = new ArrayList<>();
        for (ReplayDrawData draw : DrawStorage.getInstance().getDraws(pageNum, from, to)) {
            if (draw.getDocId().equals(docId)) {
                list.add(draw);
            }
        }
        return list;
    }
}
