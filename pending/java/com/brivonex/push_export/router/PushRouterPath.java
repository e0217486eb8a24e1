package com.brivonex.push_export.router;

import c.af;

/**
 * 推送模块的路由路径
 */
@af(aGp = {1, 4, 1}, aGq = {1, 0, 3}, aGr = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", aGs = {"Lcom/brivonex/push_export/router/PushRouterPath;",
        "", "()V", "SERVICE_PUSH", "", "push_export_release"}, k = 1)
public final class PushRouterPath {
    /**
     * 推送服务的路由路径
     */
    public static final java.lang.String SERVICE_PUSH = "/push/PushServiceImp";
    public static final com.brivonex.push_export.router.PushRouterPath INSTANCE = new PushRouterPath();

    private PushRouterPath() {
        super();
    }
}
