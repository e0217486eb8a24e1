// Stand-in part of the streaming SDK's document downloaders: timed rows from data files, the latest one at a position.
package com.bokecc.sdk.mobile.live.replay.doc;

import com.bokecc.sdk.mobile.live.HttpFetcher;
import com.bokecc.sdk.mobile.live.http.request.model.ReplayInfo;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;

abstract class TimelineDownloader<T> {
    private static final String TAG = "TimelineDownloader";
    private final List<String> hosts;
    private final List<ReplayInfo.DataFile> files;
    private final String siteId;
    private volatile List<T> rows;
    private volatile boolean released;
    private T current;

    TimelineDownloader(List<String> hosts, List<ReplayInfo.DataFile> files, String siteId) {
        this.hosts = hosts;
        this.files = files;
        this.siteId = siteId;
    }

    /** host/siteId/path from the first host that serves it, or null. */
    static String fetch(List<String> hosts, String siteId, ReplayInfo.DataFile file) {
        for (String host : hosts) {
            String body = HttpFetcher.fetch(host + "/" + siteId + file.path, 5000);
            if (body != null) {
                return body;
            }
        }
        ELog.e(TAG, "no host serves " + file.path);
        return null;
    }

    /** Downloads the files on a pool thread; rows are sorted by time. */
    public void start() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<T> list = new ArrayList<>();
                for (ReplayInfo.DataFile file : files) {
                    String body = fetch(hosts, siteId, file);
                    try {
                        if (body != null) {
                            list.addAll(parse(body));
                        }
                    } catch (JSONException e) {
                        ELog.e(TAG, "parse " + file.path + ": " + e);
                    }
                }
                Collections.sort(list, new Comparator<T>() {
                    @Override
                    public int compare(T a, T b) {
                        return Integer.compare(time(a), time(b));
                    }
                });
                rows = list;
                if (!released) {
                    onLoaded(list);
                }
            }
        });
    }

    /** Reports the latest row at position when it is not the one reported last. */
    public void update(long position) {
        List<T> list = rows;
        if (list == null || released) {
            return;
        }
        T latest = null;
        for (T row : list) {
            if (time(row) <= position) {
                latest = row;
            }
        }
        if (latest != null && latest != current) {
            current = latest;
            onCurrent(latest);
        }
    }

    /** The next update reports its row again. */
    public void reset() {
        current = null;
    }

    public void release() {
        released = true;
    }

    T current() {
        return current;
    }

    abstract List<T> parse(String body) throws JSONException;

    abstract int time(T row);

    abstract void onCurrent(T row);

    void onLoaded(List<T> rows) {
    }
}
