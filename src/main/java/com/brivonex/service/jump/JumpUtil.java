/*
 * Turns a link string into page navigation. The string is parsed into a Uri. A native scheme is
 * dispatched by host to a helper that reads the path and query and builds an ARouter route
 * carrying a router_bundle Bundle. Every other scheme opens the raw string in the web view page
 * under h5_url. Unknown hosts or paths are dropped silently.
 */
package com.brivonex.service.jump;

import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivonex.app_export.event.CheckMainTabEvent;
import com.brivonex.logutil.LogUtil;
import com.brivonex.toast.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面的跳转过程
 * string --> uri
 *
 * scheme
 * native：按 host 和 path 跳转原生页面
 *
 * http、https 及其他：用 h5 页面打开
 */
public final class JumpUtil {
    /**
     * Stateless singleton; the private constructor at the end keeps INSTANCE the only object.
     */
    public static final JumpUtil INSTANCE = new JumpUtil();

    /**
     * Null input does nothing; any parsed link is either routed natively or handed to the web
     * view.
     */
    public final void jumpTo(String url) {
        if (url == null) {
            return;
        }
        Uri uri;
        // A parse failure logs the stack trace and abandons the jump instead of crashing the
        // caller.
        try {
            uri = Uri.parse(url);
            LogUtil.i("uri: " + uri);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (uri == null) {
            return;
        }
        LogUtil.i("scheme: " + uri.getScheme() + ", path: " + uri.getPath());
        String scheme = uri.getScheme();
        // The comparison is exact and case-sensitive, so "NATIVE" or a link with no scheme skips
        // this branch and goes to the web view.
        if ("native".equals(scheme)) {
            String host = uri.getHost();
            if (host == null) {
                return;
            }
            // Every native branch returns, so a native link never reaches the web view, even when
            // its host matches no case.
            switch (host) {
                case "splash":
                    // The splash host opens MainActivity without a bundle and ignores any path or
                    // query.
                    ARouter.getInstance().build("/app/MainActivity").navigation();
                    return;
                case "live":
                    goToLiveDetailPage(uri);
                    return;
                case "main":
                    goToMainPage(uri);
                    return;
                case "message":
                    goToMessagePage(uri);
                    return;
                default:
                    return;
            }
        }
        // http、https 以及其他 scheme 都交给 h5 页面
        Bundle bundle = new Bundle();
        bundle.putString("h5_url", url);
        ARouter.getInstance().build("/web/CommWebViewActivity")
                .withBundle("router_bundle", bundle).navigation();
    }

    /**
     * 跳转首页tab的方法：MAIN_TAB_NEWS、MAIN_TAB_LIVE、MAIN_TAB_MINE
     */
    private void goToMainPage(Uri uri) {
        String path = uri.getPath();
        // All slashes are removed, so "/mine" becomes "mine" but "/a/mine" becomes "amine", which
        // matches no tab.
        String page = path != null ? path.replace("/", "") : null;
        if (page == null) {
            return;
        }
        // Each tab opens MainActivity with its tab type in router_bundle, then posts a
        // CheckMainTabEvent with the same value. "homepage" and "news" both select MAIN_TAB_NEWS,
        // and any other page does nothing.
        switch (page) {
            case "homepage":
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("main_activity_tab_type", "MAIN_TAB_NEWS");
                    ARouter.getInstance().build("/app/MainActivity")
                            .withBundle("router_bundle", bundle).navigation();
                    EventBus.getDefault().post(new CheckMainTabEvent("MAIN_TAB_NEWS"));
                    break;
                }
            case "live":
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("main_activity_tab_type", "MAIN_TAB_LIVE");
                    ARouter.getInstance().build("/app/MainActivity")
                            .withBundle("router_bundle", bundle).navigation();
                    EventBus.getDefault().post(new CheckMainTabEvent("MAIN_TAB_LIVE"));
                    break;
                }
            case "mine":
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("main_activity_tab_type", "MAIN_TAB_MINE");
                    ARouter.getInstance().build("/app/MainActivity")
                            .withBundle("router_bundle", bundle).navigation();
                    EventBus.getDefault().post(new CheckMainTabEvent("MAIN_TAB_MINE"));
                    break;
                }
            case "news":
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("main_activity_tab_type", "MAIN_TAB_NEWS");
                    ARouter.getInstance().build("/app/MainActivity")
                            .withBundle("router_bundle", bundle).navigation();
                    EventBus.getDefault().post(new CheckMainTabEvent("MAIN_TAB_NEWS"));
                    break;
                }
            default:
                break;
        }
    }

    private void goToLiveDetailPage(Uri uri) {
        String path = uri.getPath();
        String page = path != null ? path.replace("/", "") : null;
        // Only the livedetail path is handled. For example, id=12 and roomId=r1 give live_id 12 as
        // an int and room_id "r1".
        if ("livedetail".equals(page)) {
            String liveId = uri.getQueryParameter("id");
            String roomId = uri.getQueryParameter("roomId");
            // Both query values must be present and non-empty; otherwise the error toast below is
            // shown.
            if (liveId != null && liveId.length() != 0 && roomId != null && roomId.length() != 0) {
                int id;
                try {
                    // A non-numeric id such as "12a", or one outside int range, lands in the catch
                    // and shows the same toast without navigating.
                    id = Integer.parseInt(liveId);
                } catch (NumberFormatException e) {
                    // 非数字的直播id同样提示有误
                    ToastUtils.show("\u76f4\u64adid\u6709\u8bef\uff0c\u8bf7\u5237\u65b0\u91cd\u8bd5");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("live_id", id);
                bundle.putString("room_id", roomId);
                ARouter.getInstance().build("/live/LivePlayDetailActivity")
                        .withBundle("router_bundle", bundle).navigation();
                return;
            }
            ToastUtils.show("\u76f4\u64adid\u6709\u8bef\uff0c\u8bf7\u5237\u65b0\u91cd\u8bd5");
        }
    }

    private void goToMessagePage(Uri uri) {
        String path = uri.getPath();
        String page = path != null ? path.replace("/", "") : null;
        // Opens MessageActivity with message_type set to the path name; only interact and system
        // are accepted.
        if ("interact".equals(page)) {
            Bundle bundle = new Bundle();
            bundle.putString("message_type", "interact");
            ARouter.getInstance().build("/message/MessageActivity")
                    .withBundle("router_bundle", bundle).navigation();
        } else if ("system".equals(page)) {
            Bundle bundle = new Bundle();
            bundle.putString("message_type", "system");
            ARouter.getInstance().build("/message/MessageActivity")
                    .withBundle("router_bundle", bundle).navigation();
        }
    }

    private JumpUtil() {
    }
}
