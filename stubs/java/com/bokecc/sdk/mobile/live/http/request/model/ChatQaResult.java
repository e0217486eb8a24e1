// Stand-in for the streaming SDK's chat and QA answer of the replay chat/QA request.
package com.bokecc.sdk.mobile.live.http.request.model;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.Map;
import java.util.TreeSet;

public class ChatQaResult {
    private final TreeSet<ReplayChatMsg> chatMessages;
    private final Map<String, ReplayQAMsg> qaMessageMap;

    public ChatQaResult(TreeSet<ReplayChatMsg> chatMessages, Map<String, ReplayQAMsg> qaMessageMap) {
        this.chatMessages = chatMessages;
        this.qaMessageMap = qaMessageMap;
    }

    public TreeSet<ReplayChatMsg> getChatMessages() {
        return chatMessages;
    }

    /** Questions by questionId. */
    public Map<String, ReplayQAMsg> getQaMessageMap() {
        return qaMessageMap;
    }
}
