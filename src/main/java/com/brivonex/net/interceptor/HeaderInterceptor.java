/*
 * Keeps the map it was given, not a copy, and reads it on every request, so later changes to that
 * map show up in later requests.
 */
package com.brivonex.net.interceptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the builder's fixed headers to every request.
 */
public class HeaderInterceptor implements Interceptor {
    private final Map<String, Object> headers;

    public HeaderInterceptor(Map<String, Object> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, Object> header : headers.entrySet()) {
            // header() replaces any header of the same name, and a null value is sent as the text
            // "null".
            builder.header(header.getKey(), String.valueOf(header.getValue()));
        }
        return chain.proceed(builder.build());
    }
}
