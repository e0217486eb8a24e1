/*
 * Records the latest payload of each replay callback so a test thread can read what the SDK
 * delivered on its worker threads. Each handler overwrites its own field, so only the last call of
 * each kind is kept. Every field stays null until its callback has run.
 */
package com.brivonex.sdk

import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg
import java.util.TreeSet

/** Keeps what the replay handlers report; they report from worker threads. */
class ReplayListener : DWLiveReplayListener {
    /**
     * Volatile so a value written on a callback thread is seen by the test thread that reads it.
     * The TreeSet and ArrayList arguments are copied with toList, so later changes the SDK makes
     * to them do not show here.
     */
    @Volatile var chat: List<ReplayChatMsg>? = null
    @Volatile var qa: List<ReplayQAMsg>? = null
    @Volatile var broadcasts: List<ReplayBroadCastMsg>? = null
    @Volatile var pages: List<ReplayPageInfo>? = null
    @Volatile var pageChange: String? = null
    @Volatile var exception: DWLiveException? = null

    override fun onChatMessage(chatMsgs: TreeSet<ReplayChatMsg>) { chat = chatMsgs.toList() }
    override fun onQuestionAnswer(qaMsgs: TreeSet<ReplayQAMsg>) { qa = qaMsgs.toList() }
    override fun onBroadCastMessage(broadCastMsgs: ArrayList<ReplayBroadCastMsg>) { broadcasts = broadCastMsgs.toList() }
    override fun onPageInfoList(pageInfos: ArrayList<ReplayPageInfo>) { pages = pageInfos.toList() }
    /**
     * Flattened into one string: doc d1 named Intro, 800 by 600, page 3 of 10 gives "d1 Intro
     * 800x600 3/10".
     */
    override fun onPageChange(docId: String, docName: String, width: Int, height: Int, pageNum: Int, docTotalPage: Int) {
        pageChange = "$docId $docName ${width}x$height $pageNum/$docTotalPage"
    }
    override fun onException(exception: DWLiveException) { this.exception = exception }
}
