/*
 * Starts the app process, and the order of steps matters. Routes are registered and the router
 * initialised right after BaseApplication's own setup, before anything navigates. The default
 * refresh header and footer, analytics data and install tracking follow, then the token refresh
 * service starts. The push provider is looked up last, through the provider index registered
 * earlier.
 */
package com.brivonex.main

import android.content.Intent
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$app`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$ncme`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$upgrade`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$web`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$login`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$mine`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$course`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$push`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$wechat`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$message`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$news`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$live`
import com.brivonex.main.service.RefreshTokenService
import com.brivonex.push_export.service.PushService
import com.brivonex.service.app.BaseApplication
import com.brivonex.statistics.StatisticsUtil
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The app's start: BaseApplication's set-up, the router with every route table in the build, the
 * lists' pull-to-refresh header and footer, analytics, the token refresh service, and the push
 * service (its provider registers the device when built) with the token sent to the server.
 */
class MainApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // This must come before the PushService lookup below, which needs Providers$$push
        // registered and ARouter initialised.
        registerRoutes()
        StatisticsUtil.setPublicData()
        // These creators are static defaults. Every SmartRefreshLayout made later uses the classic
        // header and footer unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        StatisticsUtil.trackInstallation(this)
        // RefreshTokenService is started once per process, from here.
        startService(Intent(this, RefreshTokenService::class.java))
        // Looks the push provider up by its interface through the provider index that
        // registerRoutes registered.
        ARouter.getInstance().navigation(PushService::class.java).savePushToken()
    }

    /**
     * What ARouter's Gradle plugin would register, there being no plugin here: the route roots and
     * provider indexes through LogisticsCenter.register, which the plugin calls before init (ARouter's
     * own come first: init asks them for its interceptor service), then the route groups through
     * the public addRouteGroup.
     */
    private fun registerRoutes() {
        // LogisticsCenter.register is reached by reflection and takes one table class name.
        // isAccessible allows it to be invoked from here.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        // Root tables list route groups, and Providers tables map provider interfaces to their
        // routes. Only these eight go through register; the other groups are added after init.
        val tables = listOf(
            "Root\$\$arouterapi",
            "Providers\$\$arouterapi",
            "Providers\$\$login",
            "Root\$\$ncme",
            "Providers\$\$ncme",
            "Providers\$\$upgrade",
            "Providers\$\$push",
            "Providers\$\$wechat"
        )
        // Each short name becomes a full class name. For example, Providers$$login becomes
        // com.alibaba.android.arouter.routes.ARouter$$Providers$$login.
        tables.forEach { register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$$it") }
        ARouter.init(this)
        // Groups are instantiated directly and added after init, so their paths become routable.
        // MainActivity builds tab fragments from paths in these groups.
        val groups: List<IRouteGroup> = listOf(
            `ARouter$$Group$$app`(),
            `ARouter$$Group$$web`(),
            `ARouter$$Group$$ncme`(),
            `ARouter$$Group$$upgrade`(),
            `ARouter$$Group$$login`(),
            `ARouter$$Group$$mine`(),
            `ARouter$$Group$$course`(),
            `ARouter$$Group$$push`(),
            `ARouter$$Group$$wechat`(),
            `ARouter$$Group$$message`(),
            `ARouter$$Group$$news`(),
            `ARouter$$Group$$live`()
        )
        // addRouteGroup goes through the initialised instance, which is why this follows
        // ARouter.init.
        groups.forEach { ARouter.getInstance().addRouteGroup(it) }
    }
}
