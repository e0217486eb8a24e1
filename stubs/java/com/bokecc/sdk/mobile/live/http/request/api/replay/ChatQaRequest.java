// Stand-in for the streaming SDK's replay chat/QA request: GET the view host's chatqa/info, sent on construction.
package com.bokecc.sdk.mobile.live.http.request.api.replay;

import com.bokecc.common.http.BaseRequest;
import com.bokecc.sdk.mobile.live.http.request.ApiCallback;
import com.bokecc.sdk.mobile.live.http.request.ApiEndpoints;
import com.bokecc.sdk.mobile.live.http.request.ApiRequest;
import com.bokecc.sdk.mobile.live.http.request.model.ChatQaResult;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticChatMsg;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatQaRequest extends ApiRequest<ChatQaResult> implements BaseRequest.RequestListener {

    public ChatQaRequest(String siteId, String roomId, String userId, String token, ApiCallback<ChatQaResult> callback) {
        super(callback);
        requestListener = this;
        Map<String, String> params = new HashMap<>();
        params.put("siteid", siteId);
        params.put("roomid", roomId);
        params.put("userid", userId);
        params.put("token", token);
        onGet(ApiEndpoints.VIEW_HOST + ApiEndpoints.REPLAY_CHATQA_INFO + "?" + HttpUtil.createQueryString(params));
    }

    /** The payload {chat: [...], qa: [...]} holds rows as the replay's data files do. */
    @Override
    public Object onParserBody(JSONObject body) throws JSONException {
        TreeSet<ReplayChatMsg> chat = new TreeSet<>(new ReplayChatMsg());
        chat.addAll(ReplayChatMsg.toReplayChatMsgList(
                ReplayStaticChatMsg.toReplayChatMsgTreeSet(body.getJSONArray("chat").toString())));
        Map<String, ReplayQAMsg> qa = new HashMap<>();
        for (ReplayQAMsg msg : ReplayQAMsg.toReplayQAMsgList(body.getJSONArray("qa").toString())) {
            qa.put(msg.getQuestionId(), msg);
        }
        return new ChatQaResult(chat, qa);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object data) {
        callback.onSuccess((ChatQaResult) data);
    }

    @Override
    public void onRequestFailed(int code, String message) {
        callback.onFailure(code, message);
    }
}
