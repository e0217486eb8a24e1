/*
 * Maps the login service interface's full class name to LoginServiceImp and its route, so a lookup
 * by interface type, as BaseInterceptor does with LoginService, finds the implementation in the
 * login group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.brivonex.login.service.LoginServiceImp;

import java.util.Map;

/**
 * The login module's provider index, in the form arouter-compiler gives the others.
 */
public class ARouter$$Providers$$login implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.brivonex.login_export.service.LoginService", RouteMeta.build(RouteType.PROVIDER, LoginServiceImp.class, "/login/LoginServiceImp", "login", null, -1, -2147483648));
  }
}
