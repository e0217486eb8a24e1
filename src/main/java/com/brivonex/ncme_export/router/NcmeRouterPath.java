/*
 * Holds the route path under which the ncme fragment is exposed, with one shared instance.
 */
package com.brivonex.ncme_export.router;

/**
 * 定义ncme组件的路由路径
 */
public final class NcmeRouterPath {
    public static final NcmeRouterPath INSTANCE = new NcmeRouterPath();
    public static final String NCME_FRAGMENT = "/ncme/NcmeFragment";
    
    
    private NcmeRouterPath() {
    }
}
