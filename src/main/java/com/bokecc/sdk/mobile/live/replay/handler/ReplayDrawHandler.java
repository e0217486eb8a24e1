/*
 * Loads replay drawing data into DrawCache by sending DrawRequest calls for consecutive ranges,
 * and draws cached data for a page onto a DocView. setSuggestInfo fixes the duration and range
 * width. requestDraw starts the chain, each successful range triggers the next, and the cache is
 * marked finished once the whole duration is covered. release sets a volatile flag that stops the
 * chain at its next step.
 */
package com.bokecc.sdk.mobile.live.replay.handler;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.DWPlayScene;
import com.bokecc.sdk.mobile.live.http.request.api.replay.DrawRequest;
import com.bokecc.sdk.mobile.live.http.request.ApiCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.doc.DrawCache;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;
import com.bokecc.sdk.mobile.live.view.DocView;

import java.util.Map;

import org.json.JSONArray;

public class ReplayDrawHandler {

    private static final String TAG = "ReplayDrawHandler";
    private int interval;
    private int nextStart = 0;
    private int videoDuration = 0;
    private int currentEnd = 0;
    private Map<String, String> params;
    private boolean requestOnce = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Checked before each request and in each success callback, so release stops the chain at its
     * next step rather than abandoning a request already sent.
     */
    private volatile boolean cancelled = false;

    private void requestNextSegment() {
        if (nextStart < videoDuration) {
            // E.g. videoDuration 100 and 3 segments give interval 33: ranges 0~33 and 34~67, then
            // 68~101 clamped to 68~100; the next start, 101, reaches the duration and the cache is
            // marked finished.
            currentEnd = nextStart + interval;
            if (currentEnd > videoDuration) {
                currentEnd = videoDuration;
            }
            ELog.i(TAG, "analyseRequest:" + nextStart + "~~" + currentEnd + " videoDuration：" + videoDuration);
            if (cancelled)
                return;
            requestDrawRange(params, nextStart, currentEnd);
        } else {
            if (cancelled)
                return;
            DrawCache.getInstance().markLoadFinished();
        }
    }

    // 清除主线程 Handler 中待执行的消息
    public void cancelPending() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Shared by all ranges; each success resets it to 0, so every range gets up to three retries.
     */
    private int retryCount = 0;

    public void setSuggestInfo(int videoDuration, int numOfSegment) {
        this.videoDuration = videoDuration;
        interval = videoDuration / numOfSegment;
        // A single segment, or fewer, requests the whole duration in one call.
        requestOnce = numOfSegment <= 1;
        ELog.d(TAG, "setDrawSuggestInfo():videoDuration=" + videoDuration + " interval=" + interval + " isRequestOnce=" + requestOnce);
    }

    /**
     * Clears the cache and resets retries, cancellation and the first segment before starting.
     * params is stored in the cache even when null, but then no request is made.
     */
    public void requestDraw(Map<String, String> params) {
        this.params = params;
        retryCount = 0;
        nextStart = 0;
        cancelled = false;
        // 清理缓存
        DrawCache.getInstance().clear();
        DrawCache.getInstance().setParams(params);
        ELog.i(TAG, "requestDraw isRequestOnce");
        if (null == params) {
            ELog.e(TAG, "requestDraw():params is null, not request drawInfo");
            return;
        }
        ELog.i(TAG, "requestDraw isRequestOnce:" + requestOnce);
        if (requestOnce) {
            requestDrawRange(params, 0, videoDuration);
        } else {
            requestNextSegment();
        }
    }

    public void showDocDraw(DocView playview, long position, ReplayPageChange page, String vid) {
        if (null == playview) {
            ELog.e(TAG, "showDocDraw docView is null");
            return;
        }

        if (null != page) {
            JSONArray jsonArray = DrawCache.getInstance().getDrawData(page.getEncryptDocId(), vid, position, page.getPageNum());
            // Only a non-empty cache hit is drawn; nothing on the view is cleared when the page
            // has no drawing at this position.
            if (jsonArray.length() > 0) {
                playview.onCacheAndDraw(DWPlayScene.REPLAY, jsonArray.toString());
            }
        }
    }

    // 获取一段时间的绘制信息
    private void requestDrawRange(final Map<String, String> params, final int start, final int end) {
        //开始请求数据
        new DrawRequest(params, start, end, new ApiCallback() {

            @Override
            public void onFailure(int code, String errMsg) {//失败时重试
                // Retries the same range with the same bounds; after the third retry fails, the
                // chain stops and the cache is never marked finished.
                if (retryCount < 3) {
                    retryCount++;
                    ELog.e(TAG, "request dp pageInfo failed, try again. reTryTime:" + retryCount);
                    requestDrawRange(params,start,end);
                } else {
                    ELog.e(TAG, "request replay main info data error");
                }
            }

            @Override
            public void onSuccess(Object data) {
                onResult((Boolean) data);
            }

            public void onResult(Boolean result) {
                retryCount = 0;
                // A false result also ends the chain without moving to the next range.
                if (!result || cancelled) {
                    return;
                }

                if (requestOnce) {
                    // With one request covering everything, jumping to videoDuration makes
                    // requestNextSegment mark the load finished; otherwise the next range starts
                    // one past the last end so ranges do not overlap.
                    nextStart = videoDuration;
                } else {
                    nextStart = currentEnd + 1;
                }

                requestNextSegment();
            }
        });


    }

    public void release() {
        // Zeroing the duration makes any later requestNextSegment take the finish branch, which
        // the cancelled flag then skips.
        videoDuration = 0;
        cancelled = true;
    }
}
