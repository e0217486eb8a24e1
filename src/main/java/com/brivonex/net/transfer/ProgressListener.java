/*
 * Callback for transfer progress and errors, identified by getTag.
 */
package com.brivonex.net.transfer;

/**
 * 进度监听器
 */
public interface ProgressListener {
    String getTag();

    void onProgress(long progress, long total, int percent);

    void onError(Throwable throwable);
}
