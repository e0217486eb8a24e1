package com.brivonex.push.service;

import com.brivonex.basenet.RxObserver;
import com.brivonex.logutil.LogUtil;

public final class SavePushTokenObserver extends RxObserver<Object> {

    /**
     * Package-private, so it is created from within this package.
     */
    SavePushTokenObserver() {
    }

    @Override
    public void onError(int code, String message) {
        // Base error handling runs first, then code and message are logged.
        super.onError(code, message);
        LogUtil.error("code: " + code + ", message: " + message);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onSucceed(Object data) {
        LogUtil.info("addPushToken onSucceed");
    }
}
