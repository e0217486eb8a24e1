/*
 * Declares WeChat sharing, login and user-info operations as a router provider, so other modules
 * call them through the interface alone. A caller obtains the implementation by its router path
 * and casts it; the sharing methods take target_type to choose where the message goes.
 */
package com.brivonex.wechat_export.service;

import android.app.Activity;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * WeChat share and login, served by the wechat module at /wechat/WeChatServiceImp. target_type is
 * the WeChat scene: friend, moments or favourite.
 */
public interface WeChatService extends IProvider {

    void shareTextToWeChat(String text, int target_type);

    void shareImageToWeChat(Bitmap img_bitmap, String img_path, int target_type);

    void shareMusicToWeChat();

    void shareVideoToWeChat();

    /**
     * ShareDialogFragment passes 1 for its weChat entry and 2 for weChatCircle, with the app icon
     * as img_bitmap.
     */
    void shareH5ToWeChat(String url, String title, String description, Bitmap img_bitmap, int target_type);

    void getWeChatToken();

    void getUserInfoFromWeChat(String user_open_id, String me_access_token, String me_refresh_token, String me_scope, Activity activity);

    void unRegisterWeChat();

    void openWeChat();

    void loginByWeChat();

    void bingWeChat();
}
