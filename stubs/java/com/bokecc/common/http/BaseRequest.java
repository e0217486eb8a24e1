// Stand-in for the streaming SDK's HTTP request base: a GET on a pool thread, its body parsed and reported.
package com.bokecc.common.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.bokecc.sdk.mobile.live.http.request.ApiEndpoints;
import com.brivonex.basenet.ApiConfig;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final int TIMEOUT_MS = 10000;

    protected Context context;
    protected RequestListener requestListener;

    public BaseRequest() {
    }

    public BaseRequest(Context context) {
        this.context = context;
    }

    protected Map<String, String> getRequestHeaders() {
        return new HashMap<>();
    }

    /** Turns the response body into the result handed to finishTask. */
    protected abstract Object parserTask(String data) throws Exception;

    /** Runs on the request's thread; result is null when the request or parsing failed. */
    protected abstract void finishTask(Object result);

    protected void onGet(final String url) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                try {
                    result = parserTask(get(url));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finishTask(result);
            }
        });
    }

    private String get(String url) throws IOException {
        // The streaming service's data host can't be had: its requests go to the app server's
        // address (ApiConfig), where the server stand-in serves the replay data.
        if (url.startsWith(ApiEndpoints.VIEW_HOST)) {
            url = ApiConfig.INSTANCE.getBaseUrl().replaceAll("/$", "") + url.substring(ApiEndpoints.VIEW_HOST.length());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            for (Map.Entry<String, String> header : getRequestHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    out.write(chunk, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    public interface RequestListener {
        /** True takes the result over: neither success nor failure is reported then. */
        boolean onHandleCode(int code, String message, Object data);

        void onRequestSuccess(Object data);

        void onRequestFailed(int code, String message);

        /** Turns the envelope's payload into the request's result. */
        Object onParserBody(JSONObject body) throws JSONException;
    }
}
