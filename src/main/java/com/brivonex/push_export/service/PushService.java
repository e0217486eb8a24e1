package com.brivonex.push_export.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public abstract interface PushService extends com.alibaba.android.arouter.facade.template.IProvider {

    /**
     * 获取推送的token
     */
    public abstract java.lang.String getPushToken();

    public abstract void savePushToken();

    public abstract void unRegisterPush();
}
