/*
 * Wraps a request body so that bytes written during an upload are counted and reported through
 * ProgressDispatcher to weakly held listeners. writeTo places a ProgressSink between the wrapped
 * body and the real sink. Each chunk that passes through adds to a running count and dispatches a
 * percentage of contentLength(). Write failures are dispatched as errors and then rethrown.
 */
package com.brivonex.net.transfer;

import com.brivonex.net.ProgressDispatcher;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 回调包装的请求体
 */

public class ProgressRequestBody extends RequestBody {

    private RequestBody delegate;
    private List<WeakReference<ProgressListener>> listeners;
    private BufferedSink bufferedSink;

    public ProgressRequestBody(RequestBody delegate, List<WeakReference<ProgressListener>> listeners) {
        this.delegate = delegate;
        this.listeners = listeners;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        // RequestBody.contentLength may throw IOException; any failure is logged and reported as
        // -1, the unknown-length value.
        try {
            return delegate.contentLength();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Writes into an in-memory Buffer pass straight through uncounted, so only writes to other
        // sinks report progress.
        if (sink instanceof Buffer) {
            //避免递归嵌套
            delegate.writeTo(sink);
        } else {
            // Each write gets a fresh counter on the sink it was given (a retry or redirect
            // writes again to a new sink).
            bufferedSink = Okio.buffer(new ProgressSink(sink));

            try {
                delegate.writeTo(bufferedSink);
                // The Okio buffer holds bytes until it is flushed; without this, the last chunk
                // would not reach the sink or be counted.
                bufferedSink.flush();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    final class ProgressSink extends ForwardingSink {

        private long bytesWritten = 0;
        private long totalBytes = -1;

        ProgressSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long bytesWritten_) throws IOException {
            try {
                super.write(source, bytesWritten_);
            } catch (IOException e) {
                e.printStackTrace();
                ProgressDispatcher.getInstance().dispatchError(listeners, e);
                throw e;
            }

            // The total is read on the first write, and while it stays -1 (unknown) the lookup
            // repeats on later writes.
            if (totalBytes < 0) {
                totalBytes = contentLength();
            }

            //bytesWritten代表已经上传的
            bytesWritten += bytesWritten_;
            if (listeners != null) {
                // Example: 512 of 2048 bytes gives 0.25 times 100, so percent is 25.
                ProgressDispatcher.getInstance().dispatchProgress(listeners, bytesWritten, totalBytes, (int) ((bytesWritten * 1.0f / totalBytes) * 100));
            }
        }
    }
}
