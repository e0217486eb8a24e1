// Stand-in for the streaming SDK's page change: which page of which document is shown.
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayPageChange {
    private final String encryptDocId;
    private final int pageNum;

    public ReplayPageChange(String encryptDocId, int pageNum) {
        this.encryptDocId = encryptDocId;
        this.pageNum = pageNum;
    }

    public String getEncryptDocId() {
        return encryptDocId;
    }

    public int getPageNum() {
        return pageNum;
    }
}
