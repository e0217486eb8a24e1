// Stand-in for the streaming SDK's replay description: record id and its chat, QA and broadcast data files.
package com.bokecc.sdk.mobile.live.http.request.model;

import java.util.List;

public class ReplayInfo {
    private final String recordId;
    private final List<DataFile> chatFiles;
    private final List<DataFile> qaFiles;
    private final List<DataFile> broadcastFiles;

    public ReplayInfo(String recordId, List<DataFile> chatFiles, List<DataFile> qaFiles, List<DataFile> broadcastFiles) {
        this.recordId = recordId;
        this.chatFiles = chatFiles;
        this.qaFiles = qaFiles;
        this.broadcastFiles = broadcastFiles;
    }

    public String getRecordId() {
        return recordId;
    }

    public List<DataFile> getChatFiles() {
        return chatFiles;
    }

    public List<DataFile> getQaFiles() {
        return qaFiles;
    }

    public List<DataFile> getBroadcastFiles() {
        return broadcastFiles;
    }

    /** One data file; path starts with "/" and follows the record or site id in the URL. */
    public static class DataFile {
        public String path;

        public DataFile(String path) {
            this.path = path;
        }
    }

    /** The draw data files of a replay's documents. */
    public static class DrawInfo {
        public final List<DataFile> files;

        public DrawInfo(List<DataFile> files) {
            this.files = files;
        }
    }
}
