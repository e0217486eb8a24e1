package com.brivonex.mine

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.push_export.service.PushService
import com.brivonex.wechat_export.service.WeChatService

/** Puts [type] at [path], as the module that owns the path would once its group is registered. */
fun route(path: String, routeType: RouteType, type: Class<*>) {
    ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
        atlas[path] = RouteMeta.build(routeType, type, path, path.split('/')[1], null, -1, Int.MIN_VALUE)
    })
}

class WebScreen : Activity()

/** The wechat module's provider in its absence: records the web pages shared. */
class RecordingWeChat : WeChatService {
    val shared = mutableListOf<List<Any?>>()

    override fun shareH5ToWeChat(url: String?, title: String?, description: String?, img_bitmap: Bitmap?, target_type: Int) {
        shared += listOf(url, title, description, img_bitmap != null, target_type)
    }

    override fun init(context: Context?) {}
    override fun shareTextToWeChat(text: String?, target_type: Int) {}
    override fun shareImageToWeChat(img_bitmap: Bitmap?, img_path: String?, target_type: Int) {}
    override fun shareMusicToWeChat() {}
    override fun shareVideoToWeChat() {}
    override fun getWeChatToken() {}
    override fun getUserInfoFromWeChat(a: String?, b: String?, c: String?, d: String?, activity: Activity?) {}
    override fun unRegisterWeChat() {}
    override fun openWeChat() {}
    override fun loginByWeChat() {}
    override fun bingWeChat() {}
}

/** The push module's provider in its absence: a fixed device token. */
class TokenPush : PushService {
    override fun init(context: Context?) {}
    override fun getPushToken() = "device-token-1"
    override fun savePushToken() {}
    override fun unRegisterPush() {}
}
