// Stand-in for the streaming SDK's replay draw range request: GET draw/range, the rows go into DrawCache.
package com.bokecc.sdk.mobile.live.http.request.api.replay;

import com.bokecc.common.http.BaseRequest;
import com.bokecc.sdk.mobile.live.http.request.ApiCallback;
import com.bokecc.sdk.mobile.live.http.request.ApiEndpoints;
import com.bokecc.sdk.mobile.live.http.request.ApiRequest;
import com.bokecc.sdk.mobile.live.replay.doc.DrawCache;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawRequest extends ApiRequest<Boolean> implements BaseRequest.RequestListener {

    /** Asks for the draw rows from start to end (seconds, both included). */
    public DrawRequest(Map<String, String> params, int start, int end, ApiCallback<Boolean> callback) {
        super(callback);
        requestListener = this;
        Map<String, String> query = new HashMap<>(params);
        query.put("starttime", String.valueOf(start));
        query.put("endtime", String.valueOf(end));
        onGet(ApiEndpoints.VIEW_HOST + ApiEndpoints.REPLAY_DRAW_RANGE + "?" + HttpUtil.createQueryString(query));
    }

    /** The payload {draws: [...]} holds draw rows; true once they are in the cache. */
    @Override
    public Object onParserBody(JSONObject body) throws JSONException {
        DrawCache.getInstance().addDrawData(ReplayDrawData.toReplayDrawDataList(body.getJSONArray("draws")));
        return Boolean.TRUE;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return false;
    }

    /** A body that could not be read counts as false. */
    @Override
    public void onRequestSuccess(Object data) {
        callback.onSuccess(Boolean.TRUE.equals(data));
    }

    @Override
    public void onRequestFailed(int code, String message) {
        callback.onFailure(code, message);
    }
}
