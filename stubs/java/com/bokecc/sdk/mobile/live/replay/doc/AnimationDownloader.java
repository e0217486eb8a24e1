// Stand-in for the streaming SDK's page animation downloader: animation steps of a replay's documents.
package com.bokecc.sdk.mobile.live.replay.doc;

import com.bokecc.sdk.mobile.live.http.request.model.ReplayInfo;
import com.bokecc.sdk.mobile.live.replay.handler.ReplayDataCallback;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;

import java.util.List;

import org.json.JSONException;

public class AnimationDownloader extends TimelineDownloader<ReplayStaticPageAnimation> {
    private final ReplayDataCallback callback;

    public AnimationDownloader(List<String> hosts, List<ReplayInfo.DataFile> svgPages, String siteId, ReplayDataCallback callback) {
        super(hosts, svgPages, siteId);
        this.callback = callback;
    }

    @Override
    List<ReplayStaticPageAnimation> parse(String body) throws JSONException {
        return ReplayStaticPageAnimation.toPageAnimationList(body);
    }

    @Override
    int time(ReplayStaticPageAnimation row) {
        return row.getTime();
    }

    @Override
    void onCurrent(ReplayStaticPageAnimation row) {
        callback.onPageAnimation(row);
    }
}
