/*
 * Holds the WeChat app id used at registration and the two auth request state strings.
 */
package com.callalia.constant;

public final class WeChatConstants {

    public static final String WE_CHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String STATUS_BINDING = "binding";
    public static final String STATUS_LOGIN = "login";

    private WeChatConstants() {
    }
}
