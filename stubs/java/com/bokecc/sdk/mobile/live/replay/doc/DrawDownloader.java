// Stand-in for the streaming SDK's draw downloader: draw rows of a replay's documents, handed on page by page.
package com.bokecc.sdk.mobile.live.replay.doc;

import com.bokecc.sdk.mobile.live.http.request.model.ReplayInfo;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.handler.ReplayDataCallback;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;
import com.bokecc.sdk.mobile.live.util.ThreadPoolManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class DrawDownloader {
    private static final String TAG = "DrawDownloader";
    private final List<String> hosts;
    private final String siteId;
    private final ReplayInfo.DrawInfo drawInfo;
    private final ReplayDataCallback callback;
    private volatile boolean loaded;
    private volatile boolean released;
    private ReplayStaticPageInfo page;
    private long position = -1;
    private List<ReplayStaticPageInfo> pageInfoList;

    DrawDownloader(List<String> hosts, String siteId, ReplayInfo.DrawInfo drawInfo, ReplayDataCallback callback) {
        this.hosts = hosts;
        this.siteId = siteId;
        this.drawInfo = drawInfo;
        this.callback = callback;
    }

    /** Downloads the draw files on a pool thread and keeps their rows. */
    public void start() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (ReplayInfo.DataFile file : drawInfo.files) {
                    String body = TimelineDownloader.fetch(hosts, siteId, file);
                    try {
                        if (body != null && !released) {
                            store(ReplayDrawData.toReplayDrawDataList(new JSONArray(body)));
                        }
                    } catch (JSONException e) {
                        ELog.e(TAG, "parse " + file.path + ": " + e);
                    }
                }
                loaded = true;
            }
        });
    }

    /**
     * Hands on the rows of page drawn up to position: all of them when the page changed, else
     * those after the last update. Nothing is handed on before the files are in.
     */
    public void update(long position, ReplayStaticPageInfo page) {
        if (page == null || !loaded || released) {
            return;
        }
        boolean samePage = this.page != null && this.page.getDocId().equals(page.getDocId())
                && this.page.getPageNum() == page.getPageNum();
        List<ReplayDrawData> draws = load(page.getDocId(), page.getPageNum(), samePage ? this.position : -1, position);
        this.page = page;
        this.position = position;
        if (!draws.isEmpty()) {
            callback.onDrawData(draws);
        }
    }

    /** The next update hands on the whole page again. */
    public void reset() {
        page = null;
        position = -1;
    }

    public void release() {
        released = true;
    }

    /** The replay's pages, as the page list arrived. */
    public void setPageInfoList(List<ReplayStaticPageInfo> pageInfoList) {
        this.pageInfoList = pageInfoList;
    }

    abstract void store(List<ReplayDrawData> draws);

    /** Rows of one page of one document with from < time <= to, in time order. */
    abstract List<ReplayDrawData> load(String docId, int pageNum, long from, long to);
}
