// Stand-in for the streaming SDK's room template: "1" turns a panel (document, chat, Q&A) on.
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
    private final String pdfView, chatView, qaView, type;

    public TemplateInfo(String pdfView, String chatView, String qaView, String type) {
        this.pdfView = pdfView;
        this.chatView = chatView;
        this.qaView = qaView;
        this.type = type;
    }

    public String getPdfView() { return pdfView; }

    public String getChatView() { return chatView; }

    public String getQaView() { return qaView; }

    public String getType() { return type; }
}
