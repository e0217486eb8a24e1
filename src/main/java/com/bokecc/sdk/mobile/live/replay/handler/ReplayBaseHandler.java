/*
 * Performs a blocking HTTP GET through HttpFetcher with a 3000 ms timeout and hands the body to a
 * RequestCallback on the calling thread. A null body counts as failure. Subclasses can pass either
 * a ready URL or a base URL plus a parameter map.
 */
package com.bokecc.sdk.mobile.live.replay.handler;

import com.bokecc.sdk.mobile.live.HttpFetcher;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.Map;

abstract class ReplayBaseHandler {

    private static final String TAG = "ReplayBaseHandler";
    private static final int TIMEOUT_MS = 3000;

    void requestWithParams(String url, Map<String, String> params, RequestCallback callback) {
        // onFailure later receives the bare url, not this URL with the query string.
        String requestUrl = url + "?" + HttpUtil.createQueryString(params);

        ELog.i(TAG, "[-->start<--] request data:" + requestUrl);
        String result = HttpFetcher.fetch(requestUrl, TIMEOUT_MS);
        ELog.i(TAG, "[-->end<--] request data: " + (result == null));
        if (result == null) {
            callback.onFailure(url);
        } else {
            callback.onSuccess(result);
        }
    }

    void request(String url, RequestCallback callback) {
        ELog.i(TAG, "[-->start<--] request data:" + url);
        String result = HttpFetcher.fetch(url, TIMEOUT_MS);
        ELog.i(TAG, "[-->end<--] request data: " + (result == null));
        if (result == null) {
            callback.onFailure(url);
        } else {
            callback.onSuccess(result);
        }
    }

    interface RequestCallback {

        void onSuccess(String result);

        void onFailure(String url);
    }
}
