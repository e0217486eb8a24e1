/*
 * Wraps a download response body so that each read from its source is counted and reported through
 * ProgressDispatcher to weakly held listeners. source() builds the counting wrapper once and
 * caches it, so every caller reads the same stream and the count covers the body only once.
 */
package com.brivonex.net.transfer;

import com.brivonex.net.ProgressDispatcher;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 下载文件时回调包装的子类
 */

public class ProgressResponseBody extends ResponseBody {

    private ResponseBody delegate;
    private List<WeakReference<ProgressListener>> listeners;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody delegate, List<WeakReference<ProgressListener>> listeners) {
        this.delegate = delegate;
        this.listeners = listeners;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // A second wrapper would start its own count from zero while reading the same underlying
        // source, which is why the first one is cached.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(delegate.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {

            // These counters belong to this one wrapper, and totalBytes is fetched from the
            // wrapped body on the first read.
            private long totalBytes = -1;
            private long bytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesReadThisTime = 0L;
                try {
                    bytesReadThisTime = super.read(sink, byteCount);
                    // A read of -1 marks the end of the stream, so it adds nothing and sends no
                    // progress below.
                    bytesRead += bytesReadThisTime != -1 ? bytesReadThisTime : 0;
                    if (totalBytes < 0) {
                        totalBytes = delegate.contentLength();
                    }

                    if (listeners != null && bytesReadThisTime != -1) {
                        // Integer math: 300 of 1200 bytes gives 30000 / 1200 = 25 percent.
                        ProgressDispatcher.getInstance().dispatchProgress(listeners, bytesRead, totalBytes, (int) ((bytesRead * 100) / totalBytes));
                    }
                } catch (IOException e) {
                    // Read errors are handed to the listeners and thrown on to the reader.
                    ProgressDispatcher.getInstance().dispatchError(listeners, e);
                    throw e;
                }
                return bytesReadThisTime;
            }
        };
    }
}
