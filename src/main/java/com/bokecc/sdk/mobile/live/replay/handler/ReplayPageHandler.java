/*
 * Drives the replay document view. startDownload creates a page downloader and, when data exists,
 * a draw and an animation downloader, each given this handler as its ReplayDataCallback. Their
 * results come back through the callback methods and are forwarded to the attached DocView and the
 * DWLiveReplayListener. seekTo feeds the playback position to the downloaders, resetting them
 * first on a backward seek. downloadFinished, set once the page list arrives, gates draw updates,
 * and pagePending remembers a page that arrived while no view was attached.
 */
package com.bokecc.sdk.mobile.live.replay.handler;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.DWPlayScene;
import com.bokecc.sdk.mobile.live.http.request.model.ReplayInfo;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.doc.AnimationDownloader;
import com.bokecc.sdk.mobile.live.replay.doc.DrawDownloader;
import com.bokecc.sdk.mobile.live.replay.doc.HighMemoryDrawDownloader;
import com.bokecc.sdk.mobile.live.replay.doc.LowMemoryDrawDownloader;
import com.bokecc.sdk.mobile.live.replay.doc.PageDownloader;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;
import com.bokecc.sdk.mobile.live.view.DocView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplayPageHandler implements ReplayDataCallback {

    public static final String TAG = "d";

    private PageDownloader docDownloader;
    private DrawDownloader drawDownloader;
    private AnimationDownloader animationDownloader;
    private DocView playView;
    /**
     * Set when onPageInfo has a page but no view; attachView then shows the page downloader's
     * current page.
     */
    private boolean pagePending = false;
    /**
     * Cleared after the first page seeds the draw downloader and not set again in this class.
     */
    private boolean firstPage = true;
    private AtomicBoolean downloadFinished = new AtomicBoolean(false);
    /**
     * Last position given to seekTo, compared with the next one to detect a backward seek.
     */
    private long position;

    private DWLiveReplayListener listener;

    public ReplayPageHandler(DWLiveReplayListener listener) {
        this.listener = listener;
    }

    public void attachView(DocView playView) {
        this.playView = playView;
        if (pagePending && playView != null) {
            // Uses the downloader's current page rather than the pageInfo that set pagePending, so
            // the view gets the latest page.
            playView.onChangePage(DWPlayScene.REPLAY, docDownloader.getCurrentPage().toString());

            if (listener != null) {
                listener.onPageChange(docDownloader.getCurrentPage().getDocId(), docDownloader.getCurrentPage().getDocName(),
                        docDownloader.getCurrentPage().getWidth(), docDownloader.getCurrentPage().getHeight(),
                        docDownloader.getCurrentPage().getPageNum(), docDownloader.getCurrentPage().getDocTotalPage());
            }
        }
    }

    @Override
    public void onDrawData(List<ReplayDrawData> drawDataList) {
        // Each item becomes one JSON object; one that fails to serialize is logged and left out
        // while the rest are still sent.
        Iterator<ReplayDrawData> iterator = drawDataList.iterator();
        JSONArray drawJsonArray = new JSONArray();
        while (iterator.hasNext()) {
            ReplayDrawData drawData = iterator.next();
            try {
                JSONObject data = new JSONObject();
                data.put("id", drawData.getId());
                data.put("time", drawData.getTime());
                data.put("data", drawData.getData());
                data.put("pageNum", drawData.getPageNum());
                data.put("drawData", drawData.getDrawData());
                drawJsonArray.put(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Without an attached view the batch is dropped, not held back like pages.
        if (null != playView) {
            playView.onCacheAndDraw(DWPlayScene.REPLAY, drawJsonArray.toString());
        }
    }

    public void startDownload(String docDataSiteId, List<ReplayInfo.DataFile> pages, ReplayInfo.DrawInfo drawInfo, List<String> hosts, List<ReplayInfo.DataFile> svgPages) {
        ELog.i(TAG, "startDownload");
        // If any of these three checks fails, no downloader is created at all, including draw and
        // animation.
        if (null == hosts || hosts.size() <= 0) {
            ELog.e(TAG, "download doc data fail,host is null");
            return;
        }

        if (TextUtils.isEmpty(docDataSiteId)) {
            ELog.e(TAG, "download doc data fail,prefix is null");
            return;
        }

        if (null == pages || pages.size() <= 0) {
            ELog.e(TAG, "download doc data fail,pages is null");
            return;
        }

        docDownloader = new PageDownloader(hosts, pages, docDataSiteId, this);
        docDownloader.start();

        if (null != drawInfo) {
            if (DWLiveEngine.getInstance().getContext() != null) {
                ActivityManager activityManager = (ActivityManager) DWLiveEngine.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(info);
                long totalMem = info.totalMem;
                // totalMem is in bytes, so the low-memory downloader is used up to 2147483647
                // bytes, just under 2 GiB; e.g. a 1.5 GiB device gets the low variant, a 4 GiB one
                // the high variant, and a reported 0 falls back to high.
                if (0 < totalMem && totalMem <= Integer.MAX_VALUE) {
                    ELog.i(TAG, "low");
                    drawDownloader = new LowMemoryDrawDownloader(hosts, docDataSiteId, drawInfo, this);
                } else {
                    ELog.i(TAG, "high");
                    drawDownloader = new HighMemoryDrawDownloader(hosts, docDataSiteId, drawInfo, this);
                }
            } else {
                ELog.i(TAG, "high");
                // Without an engine context the memory cannot be read, and the high-memory variant
                // is used.
                drawDownloader = new HighMemoryDrawDownloader(hosts, docDataSiteId, drawInfo, this);
            }
            drawDownloader.start();
        }

        if (null != svgPages && svgPages.size() > 0) {
            animationDownloader = new AnimationDownloader(hosts, svgPages, docDataSiteId, this);
            animationDownloader.start();
        }
    }

    public void seekTo(DocView playView, long position) {
        this.playView = playView;
        // E.g. moving from position 60000 back to 30000 resets all three downloaders and clears
        // the view's drawing before updating, so content is rebuilt from the earlier point;
        // forward moves skip the reset.
        if(this.position > position) {
            ELog.i(TAG, "previousPosition > time, reset draw info");//回退操作需要重置绘制信息
            if (null != docDownloader) {
                docDownloader.reset();
            }
            if (null != this.playView) {
                this.playView.onClearDrawInfo();
            }
            if (null != drawDownloader) {
                drawDownloader.reset();
            }
            if (null != animationDownloader) {
                animationDownloader.reset();
            }
        }
        this.position = position;

        if (null != docDownloader) {
            docDownloader.update(position);
        }

        // Animation updates are skipped while no view is given.
        if (null != animationDownloader && null != this.playView) {
            animationDownloader.update(position);
        }

        // Drawing waits until the draw downloader has received the page list, and it uses the page
        // downloader's current page.
        if (downloadFinished.get()) {
            if (drawDownloader != null) {
                drawDownloader.update(position, docDownloader.getCurrentPage());
            }
        }
    }

    /**
     * Downloaders are nulled so later seekTo calls skip them; the flags and last position are left
     * as they are.
     */
    public void release() {
        if (null != docDownloader) {
            docDownloader.release();
            docDownloader = null;
        }

        if (null != drawDownloader) {
            drawDownloader.release();
            drawDownloader = null;
        }

        if (null != animationDownloader) {
            animationDownloader.release();
            animationDownloader = null;
        }
    }

    @Override
    public void onPageInfoList(List<ReplayStaticPageInfo> pageInfos) {
        ELog.i(TAG, "downloadPageFinish");
        // Set before the draw downloader gets the list, so later seekTo calls start updating
        // drawing.
        downloadFinished.set(true);
        if (drawDownloader != null) {
            drawDownloader.setPageInfoList(pageInfos);
        }

        if (listener != null) {
            ArrayList<ReplayPageInfo> list = new ArrayList<>();
            // A null list reaches the listener as an empty list.
            if (pageInfos != null) {
                Iterator<ReplayStaticPageInfo> it = pageInfos.iterator();
                while (it.hasNext()) {
                    ReplayStaticPageInfo pageInfo = it.next();
                    list.add(pageInfo.transform());
                }
            }
            listener.onPageInfoList(list);
        }
    }

    @Override
    public void onPageInfo(ReplayStaticPageInfo pageInfo) {
        if (pageInfo == null)
            return;

        if (firstPage) {
            if (null != drawDownloader) {
                // The first page seeds the draw downloader with position -1 before any seekTo.
                drawDownloader.update(-1, pageInfo);
            }
            firstPage = false;
        }
        if (playView != null) {
            String page = pageInfo.toString();
            playView.onChangePage(DWPlayScene.REPLAY, page);
            if (listener != null) {
                listener.onPageChange(pageInfo.getDocId(), pageInfo.getDocName(),
                        pageInfo.getWidth(), pageInfo.getHeight(),
                        pageInfo.getPageNum(), pageInfo.getDocTotalPage());
            }
        } else
            pagePending = true;
    }

    @Override
    public void onPageAnimation(ReplayStaticPageAnimation pageAnimation) {
        if (playView != null) {
            // Animations that arrive without a view are dropped.
            playView.onAnimationChange(DWPlayScene.REPLAY, pageAnimation.toString());
        }
    }
}
