/*
 * Holds the route string for the push service implementation; the private constructor prevents
 * instances.
 */
package com.brivonex.push_export.router;

/**
 * 推送模块的路由路径
 */
public final class PushRouterPath {
    /**
     * 推送服务的路由路径
     */
    public static final String SERVICE_PUSH = "/push/PushServiceImp";

    private PushRouterPath() {
    }
}
