/*
 * Interface that receives the outcome of one request: either a parsed result, or an error code
 * with a message.
 */
package com.bokecc.sdk.mobile.live.http.request;

/**
 * 回调接口
 */

public interface ApiCallback<T> {

    void onSuccess(T result);

    void onFailure(int code, String resultMessage);
}
