/*
 * Turns any throwable from a network call into an ApiException that carries a numeric code and a
 * message for display. from() tests the throwable against known types in order, and the first
 * match wins. HTTP errors keep their status code. Network, null-pointer, certificate, cast,
 * parsing and illegal-state failures get the fixed codes in ErrorCode, and anything else gets
 * UNKNOWN. The original throwable stays as the cause, so its stack trace is kept.
 */
package com.brivonex.net.exception;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 解析网络请求错误
 */

public class ApiException extends Exception {
    /**
     * Either an HTTP status such as 404 or one of the ErrorCode values, which run from 1000 to
     * 1006.
     */
    private final int code;
    /**
     * Not final because from() replaces it after construction, and getMessage() returns this field
     * instead of the cause's message.
     */
    private String message;

    /**
     * Starts with the cause's own message, which stays in place when from() sets no other.
     */
    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        this.message = throwable.getMessage();
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public static ApiException from(Throwable throwable) {
        ApiException ex;
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            // HTTP errors keep the server's status as the code, for example 404. Codes from 1000
            // up come from ErrorCode.
            ex = new ApiException(httpException, httpException.code());
            ex.message = httpException.getMessage();
            return ex;
        } else if (throwable instanceof SocketTimeoutException) {
            ex = new ApiException(throwable, ErrorCode.NETWORK_ERROR);
            ex.message = "网络连接超时，请检查您的网络状态，稍后重试！";
            return ex;
        } else if (throwable instanceof ConnectException) {
            ex = new ApiException(throwable, ErrorCode.NETWORK_ERROR);
            ex.message = "网络连接异常，请检查您的网络状态，稍后重试！";
            return ex;
        } else if (throwable instanceof ConnectTimeoutException) {
            ex = new ApiException(throwable, ErrorCode.NETWORK_ERROR);
            ex.message = "网络连接超时，请检查您的网络状态，稍后重试！";
            return ex;
        } else if (throwable instanceof UnknownHostException) {
            ex = new ApiException(throwable, ErrorCode.NETWORK_ERROR);
            ex.message = "网络连接异常，请检查您的网络状态，稍后重试！";
            return ex;
        } else if (throwable instanceof NullPointerException) {
            ex = new ApiException(throwable, ErrorCode.NULL_POINTER);
            ex.message = "空指针异常";
            return ex;
        } else if (throwable instanceof SSLHandshakeException) {
            ex = new ApiException(throwable, ErrorCode.SSL_HANDSHAKE);
            ex.message = "证书验证失败";
            return ex;
        } else if (throwable instanceof ClassCastException) {
            ex = new ApiException(throwable, ErrorCode.CLASS_CAST);
            ex.message = "类型转换错误";
            return ex;
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof JsonSyntaxException
                || throwable instanceof NotSerializableException
                || throwable instanceof ParseException) {
            // The five parsing-related types from Gson, org.json, serialization and text parsing
            // all collapse into PARSE_ERROR with one fixed message.
            ex = new ApiException(throwable, ErrorCode.PARSE_ERROR);
            ex.message = "解析错误";
            return ex;
        } else if (throwable instanceof IllegalStateException) {
            ex = new ApiException(throwable, ErrorCode.ILLEGAL_STATE);
            // Unlike the other mapped cases, the message stays the thrown one rather than a fixed
            // text.
            ex.message = throwable.getMessage();
            return ex;
        } else {
            // Falls through with UNKNOWN (1000) and the cause's message from the constructor,
            // which may be null.
            ex = new ApiException(throwable, ErrorCode.UNKNOWN);
            return ex;
        }
    }

    /**
     * Each code after UNKNOWN steps by one, so NULL_POINTER is 1002 and ILLEGAL_STATE is 1006.
     */
    public static class ErrorCode {
        public static final int UNKNOWN = 1000;
        public static final int NETWORK_ERROR = 1001;
        public static final int NULL_POINTER = UNKNOWN + 2;
        public static final int SSL_HANDSHAKE = UNKNOWN + 3;
        public static final int CLASS_CAST = UNKNOWN + 4;
        public static final int PARSE_ERROR = UNKNOWN + 5;
        public static final int ILLEGAL_STATE = UNKNOWN + 6;
    }
}
