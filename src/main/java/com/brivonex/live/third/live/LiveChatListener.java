/*
 * Callback contract for live-room chat: implementers get chat and broadcast history as lists and
 * single items one at a time, plus ban, unban and deletion notices.
 */
package com.brivonex.live.third.live;

import com.bokecc.sdk.mobile.live.pojo.BanChatBroadcast;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;

import java.util.ArrayList;

/**
 * Chat events of the live room passed on by LivePlayerManager.
 */
public interface LiveChatListener {
    void onHistoryChatMessage(ArrayList<ChatMessage> list);

    void onPublicChatMessage(ChatMessage message);

    void onChatMessageStatus(String status);

    void onSilenceUserChatMessage(ChatMessage message);

    void onBanChat(int mode);

    void onUnBanChat(int mode);

    void onBanDeleteChat(String userId);

    void HDBanChatBroadcastWithData(BanChatBroadcast broadcast);

    void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> list);

    /**
     * Broadcasts come in two shapes, plain text or a BroadCastMsg, and an implementer must handle
     * both overloads.
     */
    void onBroadcastMsg(String message);

    void onBroadcastMsg(BroadCastMsg message);

    void handleBroadcastAction(String id);
}
