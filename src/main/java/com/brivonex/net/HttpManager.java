/*
 * Hands out RetrofitBuilder instances through a lazily created singleton, and forwards its static
 * transfer methods unchanged to FileTransfer. cancelRequests disposes the subscriptions filed
 * under one tag. destroy disposes everything and drops all progress listeners.
 */
package com.brivonex.net;

import com.brivonex.net.transfer.ProgressListener;
import com.brivonex.net.util.RxManager;

import java.util.List;
import java.util.Map;

/**
 * http 管理工具类
 */

public final class HttpManager {

    private static final class SingletonHolder {
        private static final HttpManager instance = new HttpManager();
    }

    public static HttpManager getInstance() {
        return SingletonHolder.instance;
    }

    private HttpManager() {

    }

    public RetrofitBuilder createBuilder(String baseUrl) {
        return new RetrofitBuilder(baseUrl);
    }

    /**
     * 下载文件
     */
    public static void download(final String fileUrl, final String localPath, final ProgressListener listener) {
        FileTransfer.download(fileUrl, localPath, listener);
    }

    public static void upload(final String url, String fileKey, Map<String, Object> params, List<String> filePaths, ProgressListener listener) {
        FileTransfer.upload(url, fileKey, params, filePaths, listener);
    }

    public static void uploadFile(String url, String filePath, ProgressListener listener) {
        FileTransfer.uploadFile(url, filePath, listener);
    }

    public static void uploadFiles(final String url, List<String> filePaths, ProgressListener listener) {
        FileTransfer.uploadFiles(url, filePaths, listener);
    }

    /**
     * 取消某文件下载或上传
     */
    public static void cancelRequests(String tag) {
        // The tag is the listener's own tag, or download or upload when the listener has none.
        RxManager.getInstance().clear(tag);
    }

    /**
     * 清空
     */
    public void destroy() {
        // Clears subscriptions and both listener maps, so later transfers need their listeners
        // registered again.
        RxManager.getInstance().clear();
        ProgressDispatcher.getInstance().clearAll();
    }
}
