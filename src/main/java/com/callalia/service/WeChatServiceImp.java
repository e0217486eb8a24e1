/*
 * Implements the WeChat service on the open SDK's IWXAPI. init creates the api with the app id and
 * registers it, and it must run first because api stays null until then. Share methods wrap a
 * text, image or webpage object in a WXMediaMessage and send a SendMessageToWX.Req. That request
 * carries a transaction tag from buildTransaction and a scene from getTargetScene. Auth methods
 * send a SendAuth.Req with a scope and a state string. While api is null, the installed check and
 * every sendReq are skipped, so those requests send nothing.
 */
package com.callalia.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brivonex.toast.util.ToastUtils;
import com.brivonex.wechat_export.service.WeChatService;
import com.callalia.BitmapUtils;
import com.callalia.UserInfoActivity;
import com.callalia.constant.WeChatConstants;

import java.io.File;

public final class WeChatServiceImp implements WeChatService {

    /**
     * Null before init, and every use is guarded.
     */
    private IWXAPI api;
    /**
     * Thumbnails are forced to 150x150 whatever the source aspect, so a 600x300 image is
     * stretched.
     */
    private final int THUMB_SIZE = 150;

    public WeChatServiceImp() {
    }

    @Override
    public void init(Context context) {
        api = WXAPIFactory.createWXAPI(context, WeChatConstants.WE_CHAT_APP_ID);
        api.registerApp(WeChatConstants.WE_CHAT_APP_ID);
    }

    @Override
    public void shareTextToWeChat(String text, int target_type) {

        // With a null api this check is skipped and the method goes on to validate input. The same
        // pattern starts every public method below.
        if (api != null) {
            if (!api.isWXAppInstalled()) {
                ToastUtils.show("请先安装微信App");
                return;
            }
        }

        if (text == null || text.length() == 0) {
            ToastUtils.show("分享内容为空，分享失败");
            return;
        }

        WXTextObject textObject = new WXTextObject();
        textObject.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        // The text also fills the description field.
        msg.description = text;
        msg.mediaTagName = "";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // For example, at 1234 ms this yields "text1234".
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = getTargetScene(target_type);
        if (api != null) {
            api.sendReq(req);
        }
    }

    @Override
    public void shareImageToWeChat(Bitmap img_bitmap, String img_path, int target_type) {
        if (api != null) {
            if (!api.isWXAppInstalled()) {
                ToastUtils.show("请先安装微信App");
                return;
            }
        }

        // This toast does not return. With both arguments null, neither branch below matches, so
        // nothing is sent.
        if (img_bitmap == null && img_path == null) {
            ToastUtils.show("分享图片为空，分享失败");
        }

        // A bitmap wins over a path when both are given.
        if (img_bitmap != null) {
            WXImageObject imageObject = new WXImageObject(img_bitmap);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            Bitmap thumbBmp = Bitmap.createScaledBitmap(img_bitmap, THUMB_SIZE, THUMB_SIZE, true);
            msg.thumbData = BitmapUtils.toByteArray(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = getTargetScene(target_type);
            if (api != null) {
                api.sendReq(req);
            }

        } else if (img_path != null) {
            File file = new File(img_path);
            // A missing file only shows a toast with its path, and nothing is sent.
            if (!file.exists()) {
                ToastUtils.show(img_path + "文件不存在");
            } else {

                // The image object points at the file by path. The file is decoded below only to
                // build the thumbnail.
                WXImageObject imageObject = new WXImageObject();
                imageObject.setImagePath(img_path);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;
                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(img_path);
                // A file that does not decode is shared without a thumbnail.
                if (bitmap != null) {
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                    msg.thumbData = BitmapUtils.toByteArray(thumbBmp, true);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = msg;
                req.scene = getTargetScene(target_type);
                if (api != null) {
                    api.sendReq(req);
                }
            }
        }


    }

    @Override
    public void shareMusicToWeChat() {
        // Only the installed check runs, and no request is ever built or sent.
        if (api != null) {
            if (!api.isWXAppInstalled()) {
                ToastUtils.show("请先安装微信App");
            }
        }
    }

    @Override
    public void shareVideoToWeChat() {
        // Like music sharing, only the installed check runs.
        if (api != null) {
            if (!api.isWXAppInstalled()) {
                ToastUtils.show("请先安装微信App");
            }
        }
    }


    @Override
    public void shareH5ToWeChat(String url, String title, String description, Bitmap img_bitmap, int target_type) {
        if (api != null) {
            if (!api.isWXAppInstalled()) {
                ToastUtils.show("请先安装微信App");
                return;
            }
        }

        if (url == null || url.length() == 0) {
            ToastUtils.show("分享链接为空，分享失败");
            return;
        }

        if (url != null) {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            // Null or empty titles and descriptions are left unset on the message.
            if (title != null && !(title.length() == 0)) {
                msg.title = title;
            }
            if (description != null && !(description.length() == 0)) {
                msg.description = description;
            }
            // Without a bitmap the link is shared with no thumbnail.
            if (img_bitmap != null) {
                Bitmap thumbImg = Bitmap.createScaledBitmap(img_bitmap, THUMB_SIZE, THUMB_SIZE, true);
                msg.thumbData = BitmapUtils.toByteArray(thumbImg, true);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = getTargetScene(target_type);
            if (api != null) {
                api.sendReq(req);
            }
        }
    }


    @Override
    public void getWeChatToken() {
        if (api != null) {
            if (!api.isWXAppInstalled()) {
                ToastUtils.show("请先安装微信App");
                return;
            }
        }

        SendAuth.Req req = new SendAuth.Req();
        // This requests a wider scope than login or binding. The state "none" matches neither of
        // the two state constants.
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
        req.state = "none";
        if (api != null) {
            api.sendReq(req);
        }
    }

    @Override
    public void getUserInfoFromWeChat(String user_open_id, String me_access_token, String me_refresh_token, String me_scope, Activity activity) {
        if (api != null) {
            if (!api.isWXAppInstalled()) {
                ToastUtils.show("请先安装微信App");
                return;
            }
        }

        // Starts the activity even when api is null, and activity must be non-null. The four
        // values travel under the keys openId, accessToken, refreshToken and scope.
        Intent intent = new Intent(activity, UserInfoActivity.class);
        intent.putExtra("openId", user_open_id);
        intent.putExtra("accessToken", me_access_token);
        intent.putExtra("refreshToken", me_refresh_token);
        intent.putExtra("scope", me_scope);
        activity.startActivity(intent);
    }

    @Override
    public void unRegisterWeChat() {
        if (api != null) {
            if (!api.isWXAppInstalled()) {
                ToastUtils.show("请先安装微信App");
                return;
            }
        }

        // Reached only when WeChat is installed or api is null. In the null case nothing happens.
        if (api != null) {
            api.unregisterApp();
        }
    }

    @Override
    public void openWeChat() {
        if (api != null) {
            if (!api.isWXAppInstalled()) {
                ToastUtils.show("请先安装微信App");
                return;
            }
        }

        // The check itself opens WeChat.
        if (api != null && !api.openWXApp()) {
            // The toast shows when openWXApp returns false.
            ToastUtils.show("打开微信App失败，请检查是否已经安装微信App");
            return;
        }
    }


    @Override
    public void loginByWeChat() {
        if (api != null) {
            if (!api.isWXAppInstalled()) {
                ToastUtils.show("请先安装微信App");
                return;
            }
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Login and binding send the same scope and differ only in state. A response carrying the
        // state can therefore be told apart.
        req.state = WeChatConstants.STATUS_LOGIN;
        if (api != null) {
            api.sendReq(req);
        }
    }

    @Override
    public void bingWeChat() {
        if (api != null) {
            if (!api.isWXAppInstalled()) {
                ToastUtils.show("请先安装微信App");
                return;
            }
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The binding state string marks this request as an account bind rather than a login.
        req.state = WeChatConstants.STATUS_BINDING;
        if (api != null) {
            api.sendReq(req);
        }
    }

    /**
     * The type prefix followed by current milliseconds. A null type gives the milliseconds alone.
     */
    private String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Maps 1 to chat session, 2 to timeline and 3 to favorites. Any other value, such as 0 or 7,
     * keeps the timeline default set before the switch.
     */
    private int getTargetScene(int type) {
        int scene = SendMessageToWX.Req.WXSceneTimeline;
        switch (type) {
            case 1: {
                scene = SendMessageToWX.Req.WXSceneSession;
            }
            break;
            case 2: {
                scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            break;
            case 3: {
                scene = SendMessageToWX.Req.WXSceneFavorite;
            }
            break;
        }
        return scene;
    }
}
