/*
 * Handles the token upload response: errors go to the parent handler and then the error log,
 * success only logs, and finishing does nothing.
 */
package com.brivonex.push.service;

import com.brivonex.basenet.ResponseObserver;
import com.brivonex.logutil.LogUtil;

public final class SavePushTokenObserver extends ResponseObserver<Object> {

    SavePushTokenObserver() {
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        LogUtil.e("code: " + code + ", message: " + message);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onData(Object data) {
        LogUtil.i("addPushToken onSucceed");
    }
}
