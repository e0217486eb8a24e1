/*
 * Registers the push service under its route path in the push group, so ARouter can build it when
 * that path is asked for; the entry is a provider with no parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivonex.push.service.PushServiceImp;

import java.util.Map;

/**
 * The push module's route group, written by hand in the form arouter-compiler gives the others.
 */
public class ARouter$$Group$$push implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/push/PushServiceImp", RouteMeta.build(RouteType.PROVIDER, PushServiceImp.class, "/push/PushServiceImp", "push", null, -1, -2147483648));
  }
}
