/*
 * Maps the push service interface's full class name to PushServiceImp, so a lookup by that
 * interface type resolves to the same route and group that ARouter$$Group$$push registers for
 * lookups by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.brivonex.push.service.PushServiceImp;

import java.util.Map;

/**
 * The push module's provider index, written by hand in the form arouter-compiler gives the others.
 */
public class ARouter$$Providers$$push implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.brivonex.push_export.service.PushService", RouteMeta.build(RouteType.PROVIDER, PushServiceImp.class, "/push/PushServiceImp", "push", null, -1, -2147483648));
  }
}
