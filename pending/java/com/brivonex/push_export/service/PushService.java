package com.brivonex.push_export.service;

import c.af;

import com.alibaba.android.arouter.facade.template.IProvider;

@af(aGp = {1, 4, 1}, aGq = {1, 0, 3}, aGr = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J\b\u0010\u0004\u001a\u00020\u0005H&J\b\u0010\u0006\u001a\u00020\u0005H&\u00a8\u0006\u0007", aGs = {"Lcom/brivonex/push_export/service/PushService;",
        "Lcom/alibaba/android/arouter/facade/template/IProvider;", "getPushToken", "", "savePushToken", "",
        "unRegisterPush", "push_export_release"}, k = 1)
public abstract interface PushService extends com.alibaba.android.arouter.facade.template.IProvider {

    /**
     * 获取推送的token
     */
    public abstract java.lang.String getPushToken();

    public abstract void savePushToken();

    public abstract void unRegisterPush();
}
