/*
 * ARouter provider contract for push: read the push token, save it, or unregister push.
 */
package com.brivonex.push_export.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PushService extends IProvider {

    /**
     * 获取推送的token
     */
    String getPushToken();

    void savePushToken();

    void unRegisterPush();
}
