// Stand-in for the streaming SDK's replay page handed to the replay listener.
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayPageInfo {
    private final String docId;
    private final int pageNum;
    private final int time;

    ReplayPageInfo(String docId, int pageNum, int time) {
        this.docId = docId;
        this.pageNum = pageNum;
        this.time = time;
    }

    public String getDocId() {
        return docId;
    }

    public int getPageNum() {
        return pageNum;
    }

    /** Seconds into the replay when the page is turned to. */
    public int getTime() {
        return time;
    }
}
