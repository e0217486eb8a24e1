/*
 * Base class for JSON API calls built on BaseRequest. It supplies the shared request headers,
 * converts the server's response envelope into a result code and message, and reports the outcome
 * to requestListener. parserTask reads the response text, sets resultCode and resultMessage, and
 * passes the chosen JSON object to onParserBody. finishTask then decides success or failure from
 * the values parserTask left. token is static, so every instance shares it and sends it in two
 * headers.
 */
package com.bokecc.sdk.mobile.live.http.request;

import android.content.Context;

import com.bokecc.common.http.BaseRequest;
import com.bokecc.common.utils.Tools;
import com.bokecc.sdk.mobile.live.util.DevicesUtil;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiRequest<T> extends BaseRequest {

    protected ApiCallback<T> callback;

    private static final String KEY_SUCCESS = "success";
    private static final String KEY_RESULT = "result";
    private static final String KEY_MSG = "msg";
    private static final String KEY_DATAS = "datas";

    /**
     * Starts empty and is shared by all requests until some code assigns it.
     */
    protected static String token = "";
    public final int successCode = 0;
    /**
     * These defaults remain until parserTask assigns new values.
     */
    protected int resultCode = -1;
    protected String resultMessage = "default_error";

    public ApiRequest() {

    }

    public ApiRequest(ApiCallback<T> callback) {
        this.callback = callback;
    }

    public ApiRequest(Context context, ApiCallback<T> callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void finishTask(Object result) {
        // If the listener's onHandleCode returns true, the outcome counts as handled and the
        // success and failure callbacks are skipped.
        if (this.requestListener == null || !this.requestListener.onHandleCode(this.resultCode, this.resultMessage, result)) {
            if (this.resultCode == successCode) {
                if (this.requestListener != null) {
                    this.requestListener.onRequestSuccess(result);
                }
            } else {
                if (this.requestListener != null) {
                    this.requestListener.onRequestFailed(this.resultCode, this.resultMessage);
                } else {
                    // With no listener, a failure only shows its message as a toast, and a success
                    // produces no action.
                    Tools.showToast(resultMessage, false);
                }
            }
        }
    }

    @Override
    protected Map<String, String> getRequestHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("version", Tools.getVersionName());
        // The SDK version is a fixed string rather than one read from the build.
        headers.put("SDKVersion", "3.14.0");
        headers.put("phoneInfo", DevicesUtil.getPhoneInfo());
        headers.put("token", token);
        headers.put("ClientID", Tools.getAndroidID());
        headers.put("user-agent", HttpUtil.getUserAgent());
        // Sends the same token that is sent under the "token" header.
        headers.put("X-HD-Token", token);
        return headers;
    }

    @Override
    protected Object parserTask(String data) throws Exception {
        // A body that is not a JSON object throws here, and the exception leaves parserTask.
        JSONObject body = new JSONObject(data);
        // A missing key reads as false, and a missing result reads as "", so the "OK" check below
        // cannot throw.
        boolean success = body.optBoolean(KEY_SUCCESS);
        String result = body.optString(KEY_RESULT);
        // Preference order is a "datas" object, then a "data" object, then the whole body. For
        // example, {"success":true,"datas":{"a":1}} passes {"a":1}. If datas exists but is not an
        // object, the whole body is passed and "data" is never checked.
        if (success) {
            this.resultCode = successCode;
            this.resultMessage = body.optString(KEY_MSG);
            if (!body.isNull(KEY_DATAS)) {
                JSONObject jsonData = body.optJSONObject(KEY_DATAS);
                if (jsonData != null) {
                    return this.requestListener.onParserBody(jsonData);
                }
                return this.requestListener.onParserBody(body);
            }
            if (!body.isNull("data")) {
                JSONObject jsonData = body.optJSONObject("data");
                if (jsonData != null) {
                    return this.requestListener.onParserBody(jsonData);
                }
                return this.requestListener.onParserBody(body);
            }
            return this.requestListener.onParserBody(body);
        } else if (result.equals("OK")) {
            this.resultCode = successCode;
            if (!body.isNull(KEY_DATAS)) {
                if (body.optJSONObject(KEY_DATAS) != null) {
                    return this.requestListener.onParserBody(body.getJSONObject(KEY_DATAS));
                }
            }
            return this.requestListener.onParserBody(body);
        } else {
            // The code and msg come from the nested error object when one is present.
            JSONObject errBody = body.optJSONObject("error");
            if (errBody != null) {
                this.resultCode = errBody.optInt("code");
                this.resultMessage = errBody.optString(KEY_MSG);
            } else {
                this.resultCode = -1;
                this.resultMessage = body.optString(KEY_MSG);
            }

            // null is the parsed result for every failure.
            return null;
        }
    }
}
