/*
 * Runs one HTTP GET per call on a new thread and posts the outcome to the caller's Handler, with
 * the request type as the message's what. Type 5 downloads raw bytes and posts them under
 * "imgdata". Every other type reads a text body and posts it under "result". The two public entry
 * points behave identically, and each builds a new HttpWorker. The handler is the only shared
 * state, and it receives at most one message per request.
 */
package com.callalia.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.brivonex.logutil.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequestHelper {

    /**
     * Only REQUEST_TYPE_IMAGE picks a different path in the worker. Types 1 to 4 all take the text
     * path, and their value comes back as msg.what so the handler can tell which request answered.
     */
    public static final int REQUEST_TYPE_TEXT = 1;
    public static final int REQUEST_TYPE_2 = 2;
    public static final int REQUEST_TYPE_3 = 3;
    public static final int REQUEST_TYPE_4 = 4;
    public static final int REQUEST_TYPE_IMAGE = 5;

    /**
     * Both entry points start a new thread and report back only through the handler, on that
     * handler's looper. A failed text request sends its type without a "result".
     */
    public static void startRequest(Handler handler, String url, int requestType) {
        HttpWorker httpWorker = new HttpWorker(handler, url, requestType);
        httpWorker.start();
    }

    /**
     * 异步httpget请求
     */
    public static void startRequestAsync(Handler handler, String url, int requestType) {
        // A fresh worker per call means Thread.start is never invoked twice on one instance.
        HttpWorker httpWorker = new HttpWorker(handler, url, requestType);
        httpWorker.start();
    }

    /**
     * A single-use thread that keeps the handler, URL and type from construction and reads them
     * only in run.
     */
    static class HttpWorker extends Thread {

        private Handler handler;
        private String url;
        private int requestType;

        public HttpWorker(Handler handler, String url, int requestType) {
            this.handler = handler;
            this.url = url;
            this.requestType = requestType;
        }

        @Override
        public void run() {

            // The image path posts only on success. A thrown exception is logged and nothing is
            // sent.
            if (requestType == REQUEST_TYPE_IMAGE) {
                try {
                    // This can be null for a 300-or-higher status, and that null is still packed
                    // and posted.
                    byte[] imgBuf = downloadBytes(url);
                    Message msg = Message.obtain();
                    msg.what = requestType;
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("imgdata", imgBuf);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    // Exception messages may be null, so only non-null ones are logged.
                    if (e.getMessage() != null) {
                        LogUtil.e(e.getMessage());
                    }
                }
            } else {
                try {
                    URL mURL = new URL(url);
                    // The connection is cast to HttpsURLConnection. If the cast or connect throws,
                    // the catch below posts the empty message.
                    HttpsURLConnection con = (HttpsURLConnection) NBSInstrumentation.openConnection(mURL.openConnection());

                    con.setAllowUserInteraction(false);
                    con.setInstanceFollowRedirects(true);
                    con.setRequestMethod("GET");
                    con.connect();
                    // Only an HTTP 200 response posts a "result"; any other code posts none.
                    if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = con.getInputStream();
                        // ISO-8859-1 maps each byte to one char, so the bytes survive as chars
                        // without decoding errors. The 8 is the reader's buffer size in chars.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                        StringBuilder sb = new StringBuilder();
                        // readLine strips each terminator and a single "\n" is appended to every
                        // line, so "a\r\nb" becomes "a\nb\n", always with a trailing newline.
                        for (String line = null; (line = reader.readLine()) != null; ) {
                            sb.append(line).append("\n");
                        }
                        is.close();
                        String target = sb.toString();
                        LogUtil.d(target);
                        Message msg = Message.obtain();
                        msg.what = requestType;
                        Bundle bundle = new Bundle();
                        bundle.putString("result", target);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    } else {
                        handler.sendEmptyMessage(requestType);
                    }
                } catch (Exception e) {
                    if (e.getMessage() != null) {
                        LogUtil.e(e.getMessage());
                    }
                    handler.sendEmptyMessage(requestType);
                }
            }
        }

        /**
         * Opens an instrumented connection and returns the whole body. It returns null, after
         * disconnecting, when the status is 300 or higher. Failures to connect or read propagate
         * as exceptions to run.
         */
        private static byte[] downloadBytes(String url) throws Exception {
            HttpURLConnection httpURLConnection = (HttpURLConnection) NBSInstrumentation.openConnection(
                    new URL(url).openConnection());
            if (httpURLConnection == null) {
                LogUtil.d("open connection failed.");
            }
            // 300以上的错误码
            int statusCode = httpURLConnection.getResponseCode();
            // getResponseCode connects implicitly, so no explicit connect call is needed. For
            // example, 404 and 301 both return null here, while 200 reads the body.
            if (statusCode >= HttpURLConnection.HTTP_MULT_CHOICE) {
                httpURLConnection.disconnect();
                LogUtil.e("dz[httpURLConnectionGet 300]");
                return null;
            }
            InputStream is = httpURLConnection.getInputStream();
            byte[] ret = readStreamBytes(is);
            httpURLConnection.disconnect();
            return ret;
        }

        /**
         * Copies the stream in chunks of up to 1024 bytes until read returns -1, then closes both
         * streams. Only bytesRead bytes are written each time because read may fill less than the
         * buffer. A 2500-byte body takes three reads: 1024, 1024 and 452.
         */
        private static byte[] readStreamBytes(InputStream inputStream) throws IOException {
            byte[] buffer = new byte[1024];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
            byte[] ret = output.toByteArray();
            output.close();
            inputStream.close();
            return ret;
        }
    }
}
