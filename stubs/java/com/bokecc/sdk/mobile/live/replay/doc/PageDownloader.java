// Stand-in for the streaming SDK's page downloader: page-turn rows of a replay's documents.
package com.bokecc.sdk.mobile.live.replay.doc;

import com.bokecc.sdk.mobile.live.http.request.model.ReplayInfo;
import com.bokecc.sdk.mobile.live.replay.handler.ReplayDataCallback;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;

import java.util.List;

import org.json.JSONException;

public class PageDownloader extends TimelineDownloader<ReplayStaticPageInfo> {
    private final ReplayDataCallback callback;

    public PageDownloader(List<String> hosts, List<ReplayInfo.DataFile> pages, String siteId, ReplayDataCallback callback) {
        super(hosts, pages, siteId);
        this.callback = callback;
    }

    /** The page shown at the last update, or null. */
    public ReplayStaticPageInfo getCurrentPage() {
        return current();
    }

    @Override
    List<ReplayStaticPageInfo> parse(String body) throws JSONException {
        return ReplayStaticPageInfo.toPageInfoList(body);
    }

    @Override
    int time(ReplayStaticPageInfo row) {
        return row.getTime();
    }

    @Override
    void onCurrent(ReplayStaticPageInfo row) {
        callback.onPageInfo(row);
    }

    @Override
    void onLoaded(List<ReplayStaticPageInfo> rows) {
        callback.onPageInfoList(rows);
    }
}
