/*
 * Reports upload and download progress for URLs that callers register, through one OkHttp
 * interceptor. A request body is wrapped when its full URL string is a key of the upload map. A
 * response body is wrapped when its URL is a key of the download map. Each wrapper is given that
 * URL's listener list. The wrappers report through dispatchProgress and dispatchError, which post
 * each still-reachable listener's callback to the main thread. Registration must come before the
 * request reaches the interceptor, because the lookup happens only then.
 */
package com.brivonex.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brivonex.net.transfer.ProgressListener;
import com.brivonex.net.transfer.ProgressRequestBody;
import com.brivonex.net.transfer.ProgressResponseBody;
import com.brivonex.net.util.EmptyCheckUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传下载进度分发
 */

public final class ProgressDispatcher {
    private static class SingletonHolder {
        private static ProgressDispatcher instance = new ProgressDispatcher();
    }

    public static ProgressDispatcher getInstance() {
        return SingletonHolder.instance;
    }

    private ProgressDispatcher() {

    }

    /**
     * wrapRequest reads the upload map to report bytes sent, and wrapResponse reads the download
     * map to report bytes received. Listeners are held weakly, so registering does not keep them
     * alive; a URL stays registered until it is removed.
     */
    private final Map<String, List<WeakReference<ProgressListener>>> downloadListeners = new HashMap<>();
    private final Map<String, List<WeakReference<ProgressListener>>> uploadListeners = new HashMap<>();
    /**
     * A main-looper Handler, so every listener callback runs on the main thread, whatever thread
     * the transfer uses.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Interceptor progressInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Wraps both directions: the outgoing request before proceed, and the returned
            // response after it.
            return wrapResponse(chain.proceed(wrapRequest(chain.request())));
        }
    };

    /**
     * A request without a body, such as a plain GET download, passes through unchanged. A request
     * that has a body and whose URL is in the upload map is rebuilt with the same method and a
     * progress-reporting body.
     */
    private Request wrapRequest(final Request request) {
        if (request == null) {
            return null;
        }
        final RequestBody requestBody = request.body();
        if (requestBody == null) {
            return request;
        }
        // Lookup is by exact string. A URL registered relative to baseUrl, or one that differs in
        // query order or a trailing slash, never matches.
        String url = request.url().toString();
        if (uploadListeners.containsKey(url)) {
            final List<WeakReference<ProgressListener>> listeners = uploadListeners.get(url);
            return request.newBuilder()
                    .method(request.method(), new ProgressRequestBody(requestBody, listeners)).build();
        } else {
            return request;
        }
    }

    private Response wrapResponse(Response response) {
        if (response == null || null == response.body()) {
            return response;
        }
        // The URL is taken from the request carried by the response.
        String url = response.request().url().toString();
        if (downloadListeners.containsKey(url)) {
            final List<WeakReference<ProgressListener>> listeners = downloadListeners.get(url);
            return response.newBuilder()
                    .body(new ProgressResponseBody(response.body(), listeners)).build();
        } else {
            return response;
        }
    }

    public Interceptor getProgressInterceptor() {
        return progressInterceptor;
    }

    /**
     * Does nothing for a null or empty list. Each listener is checked twice: once before posting,
     * to skip collected ones, and again inside the Runnable, because it can be collected between
     * the post and the run. The three values are forwarded unchanged; the caller computes the
     * percentage.
     */
    public void dispatchProgress(final List<WeakReference<ProgressListener>> listeners, final long bytesRead, final long contentLength, final int progress) {
        if (!EmptyCheckUtils.isCollectionNotEmpty(listeners)) {
            return;
        }
        for (final WeakReference<ProgressListener> reference : listeners) {
            if (reference.get() != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ProgressListener listener = reference.get();
                        if (listener != null) {
                            listener.onProgress(bytesRead, contentLength, progress);
                        }
                    }
                });
            }
        }
    }

    /**
     * Follows the same two-step reachability check as dispatchProgress, posting onError to the
     * main thread.
     */
    public void dispatchError(final List<WeakReference<ProgressListener>> listeners, final Throwable throwable) {
        if (!EmptyCheckUtils.isCollectionNotEmpty(listeners)) {
            return;
        }
        for (final WeakReference<ProgressListener> reference : listeners) {
            if (reference.get() != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ProgressListener listener = reference.get();
                        if (listener != null) {
                            listener.onError(throwable);
                        }
                    }
                });
            }
        }
    }

    public void addDownloadListener(String url, ProgressListener listener) {
        if (TextUtils.isEmpty(url) || listener == null) {
            return;
        }
        // Adding locks on the class object, so each URL's list is created only once. A listener
        // added twice is held twice and is called twice per update.
        synchronized (ProgressDispatcher.class) {
            List<WeakReference<ProgressListener>> list = downloadListeners.get(url);
            if (list == null) {
                list = new ArrayList<>();
                downloadListeners.put(url, list);
            }
            list.add(new WeakReference<>(listener));
        }
    }

    public void addUploadListener(String url, ProgressListener listener) {
        if (TextUtils.isEmpty(url) || listener == null) {
            return;
        }
        synchronized (ProgressDispatcher.class) {
            List<WeakReference<ProgressListener>> list = uploadListeners.get(url);
            if (list == null) {
                list = new ArrayList<>();
                uploadListeners.put(url, list);
            }
            list.add(new WeakReference<>(listener));
        }
    }

    /**
     * Handles four cases. An empty url with a listener removes that listener from every URL. An
     * empty url with a null listener does nothing. A url with a null listener drops that URL's
     * whole entry. A url with a listener removes only that listener from that URL's list.
     */
    public void removeDownloadListener(String url, ProgressListener listener) {
        if (downloadListeners.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                for (String key : downloadListeners.keySet()) {
                    removeListener(downloadListeners.get(key), listener);
                }
            }
        } else {
            if (listener != null) {
                removeListener(downloadListeners.get(url), listener);
            } else {
                // Dropping the key stops wrapping for later requests to this URL. Removing a
                // single listener leaves the key, even when the list becomes empty: bodies are
                // still wrapped, but dispatch finds no one to call.
                downloadListeners.remove(url);
            }
        }
    }

    public void removeUploadListener(String url, ProgressListener listener) {
        if (uploadListeners.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                for (String key : uploadListeners.keySet()) {
                    removeListener(uploadListeners.get(key), listener);
                }
            }
        } else {
            if (listener != null) {
                removeListener(uploadListeners.get(url), listener);
            } else {
                uploadListeners.remove(url);
            }
        }
    }

    /**
     * Matches by identity. References whose listener has already been collected are not removed.
     */
    private void removeListener(List<WeakReference<ProgressListener>> list, ProgressListener listener) {
        if (EmptyCheckUtils.isCollectionNotEmpty(list)) {
            Iterator<WeakReference<ProgressListener>> iterator = list.iterator();
            while (iterator.hasNext()) {
                WeakReference<ProgressListener> reference = iterator.next();
                if (reference.get() != null && reference.get() == listener) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * After this, no request or response is wrapped until listeners are added again.
     */
    public void clearAll() {
        downloadListeners.clear();
        uploadListeners.clear();
    }
}
