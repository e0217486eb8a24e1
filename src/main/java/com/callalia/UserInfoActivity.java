/*
 * Fetches and shows a WeChat user's profile in two chained requests through HttpRequestHelper.
 * onCreate sends the text request, and its reply comes back to the main-thread handler. The
 * handler parses the JSON, shows the nickname and then requests the head image from the returned
 * URL. The image reply reaches the same handler, told apart by msg.what, and is decoded into the
 * image view.
 */
package com.callalia;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalia.http.HttpRequestHelper;

import org.json.JSONObject;

/**
 * The WeChat user's screen, started by WeChatServiceImp.getUserInfoFromWeChat with the string
 * extras openId, accessToken, refreshToken and scope: asks WeChat's user-info API for that user
 * and shows the nickname and head image that come back.
 */
public class UserInfoActivity extends Activity {

    /**
     * onCreate appends access_token and openid as query parameters; no other parameters are sent.
     */
    private static final String USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo";

    private ImageView ivHead;
    private TextView tvNickname;

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and can set the views
     * whichever thread posts the replies.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Image replies carry bytes under imgdata; any other what is treated as the text reply
            // under result.
            if (msg.what == HttpRequestHelper.REQUEST_TYPE_IMAGE) {
                byte[] head = msg.getData().getByteArray("imgdata");
                if (head != null) {
                    // decodeByteArray returns null for bytes it cannot decode, which leaves the
                    // image view empty.
                    ivHead.setImageBitmap(BitmapFactory.decodeByteArray(head, 0, head.length));
                }
                return;
            }
            try {
                // The helper reads the body as ISO-8859-1; WeChat sends UTF-8. A failed request
                // has no result, and a refused one no nickname.
                String result = msg.getData().getString("result");
                JSONObject user = new JSONObject(new String(result.getBytes("ISO-8859-1"), "UTF-8"));
                // getString throws JSONException when nickname is absent, so the catch shows the
                // failure text and the head image is never requested.
                tvNickname.setText(user.getString("nickname"));
                // optString yields an empty string when headimgurl is absent.
                HttpRequestHelper.startRequest(handler, user.optString("headimgurl"), HttpRequestHelper.REQUEST_TYPE_IMAGE);
            } catch (Exception e) {
                tvNickname.setText("获取微信用户信息失败");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wechat_activity_user_info);
        ivHead = findViewById(R.id.iv_head);
        tvNickname = findViewById(R.id.tv_nickname);
        // Uri.Builder percent-encodes each value, so tokens with reserved characters reach the
        // server intact.
        String url = Uri.parse(USER_INFO_URL).buildUpon()
                .appendQueryParameter("access_token", getIntent().getStringExtra("accessToken"))
                .appendQueryParameter("openid", getIntent().getStringExtra("openId")).toString();
        HttpRequestHelper.startRequest(handler, url, HttpRequestHelper.REQUEST_TYPE_TEXT);
    }
}
