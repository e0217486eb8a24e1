package com.brivonex.course

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.login.service.LoginServiceImp

/**
 * The login provider's route, which the login module's route group brings: BaseInterceptor reaches
 * the login token through it.
 */
fun loginProviderRoute() {
    ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
        atlas["/login/LoginServiceImp"] = RouteMeta.build(RouteType.PROVIDER, LoginServiceImp::class.java,
            "/login/LoginServiceImp", "login", null, -1, Int.MIN_VALUE)
    })
}
