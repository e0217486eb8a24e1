/*
 * Routes responses by status: 200 sends the data to onData, any other status goes to onError with
 * the server's message.
 */
package com.brivonex.basenet;

import com.brivonex.basenet.data.RxResponse;
import com.brivonex.net.observer.BaseObserver;

public abstract class ResponseObserver<T> extends BaseObserver {

    @Override
    public void onSuccess(Object o) {
        handleResponse((RxResponse<T>) o);
    }

    public void handleResponse(RxResponse<T> response) {
        // A null response skips both callbacks, but onFinish still runs.
        if (response != null) {
            int status = response.getStatus();
            if (status == 200) {
                onData(response.getData());
            } else {
                onError(status, response.getMessage());
            }
        }
        onFinish();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(int code, String s) {
    }

    public abstract void onData(T data);
}
