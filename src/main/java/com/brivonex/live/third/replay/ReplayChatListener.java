/*
 * Receives replay chat messages as a sorted TreeSet of ReplayChatMsg entries.
 */
package com.brivonex.live.third.replay;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;

import java.util.TreeSet;

public interface ReplayChatListener {
    void onChatMessage(TreeSet<ReplayChatMsg> set);
}
