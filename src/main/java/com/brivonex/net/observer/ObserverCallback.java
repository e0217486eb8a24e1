package com.brivonex.net.observer;

/**
 * 请求回调的接口
 */
public interface ObserverCallback<T> {

    void onStart();

    /**
     * BaseObserver calls this only on normal completion, never after onError.
     */
    void onFinish();

    void onSuccess(T item);

    /**
     * 错误回调
     *
     * @param code 错误码
     * @param msg 错误原因
     */
    void onError(int code, String msg);
}
