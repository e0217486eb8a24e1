/*
 * Implements PushService on top of the push SDK. init registers the device, unRegisterPush
 * reverses it, and getPushToken reads the current token using the application context rather than
 * a passed-in one. savePushToken reads that token and wraps it as a JSON object with a single
 * deviceToken field. It then sends the object through ShareRepository, with SavePushTokenObserver
 * receiving the outcome.
 */
package com.brivonex.push.service;

import android.content.Context;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.brivonex.basenet.ApiFactory;
import com.brivonex.basenet.data.RxResponse;
import com.brivonex.push.share.ShareRepository;
import com.brivonex.push_export.service.PushService;
import com.brivonex.service.app.AppContext;
import com.brivonex.utils.json.HashMapKt;
import com.brivonex.utils.json.JsonUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class PushServiceImp implements PushService {
    /**
     * Created with the service, so every PushServiceImp carries its own repository and therefore
     * its own network client.
     */
    private final ShareRepository mShareRepository = new ShareRepository();

    /**
     * Registers the device with the push service when ARouter first builds this provider.
     */
    @Override
    public void init(final Context context) {
        XGPushManager.registerPush(context);
    }

    /**
     * Token 上传服务端存储备用
     *
     */
    @Override
    public void savePushToken() {
        String token = getPushToken();
        // After conversion the body looks like {"deviceToken":"<token>"}.
        HashMap<String, Object> mapData = HashMapKt.getHashMap();
        mapData.put("deviceToken", token);
        String body = JsonUtil.INSTANCE.parseMapToJson(mapData);
        final Observable<RxResponse<Object>> observable = this.mShareRepository.addPushToken(body);
        ApiFactory.INSTANCE.toSubscribe(observable, new SavePushTokenObserver());
    }

    /**
     * 获取Token
     *
     * @return String
     */
    @Override
    public String getPushToken() {
        String token = XGPushConfig.getToken(AppContext.INSTANCE.getApplication());
        // Throws at once if the SDK returns null, so savePushToken never sends a null token.
        Intrinsics.checkExpressionValueIsNotNull(token, "XGPushConfig.getToken(AppConfig.application)");
        return token;
    }

    @Override
    public void unRegisterPush() {
        XGPushManager.unregisterPush(AppContext.INSTANCE.getApplication());
    }
}
