package com.callalia;

import android.app.Activity;

/**
 * The WeChat user's screen, started by WeChatServiceImp.getUserInfoFromWeChat with the string
 * extras openId, accessToken, refreshToken and scope.
 */
public class UserInfoActivity extends Activity {
}
