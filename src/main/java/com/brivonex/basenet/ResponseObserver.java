package com.brivonex.basenet;

import com.brivonex.basenet.data.Response2;
import com.brivonex.net.observer.BaseObserver;

public abstract class ResponseObserver<T> extends BaseObserver {

    @Override
    public void onSuccess(Object o) {
        handleResponse((Response2<T>) o);
    }

    /**
     * Status 200 delivers data, and any other status goes to onError with the server message. A
     * null response skips both, but onFinish always runs.
     */
    public void handleResponse(Response2<T> response2) {
        if (response2 != null) {
            int status = response2.getStatus();
            if (status == 200) {
                onData(response2.getData());
            } else {
                onError(status, response2.getMessage());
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
