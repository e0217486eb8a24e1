/*
 * Holds the route path strings the mine component exposes; each is a compile-time constant under
 * the /mine/ prefix, and the class offers one shared INSTANCE.
 */
package com.brivonex.mine_export.router;

/**
 * 描述: 每个组件暴露给外部的路由路径
 */
public final class MineRouterPath {
    public static final MineRouterPath INSTANCE = new MineRouterPath();
    public static final String USER_INFO_ACTIVITY = "/mine/UserInfoActivity";
    public static final String EDIT_NICKNAME_ACTIVITY = "/mine/EditNickNameActivity";
    public static final String MINE_FRAGMENT = "/mine/MineFragment";
    public static final String MY_COLLECTION_ACTIVITY = "/mine/MyCollectionActivity";
    public static final String SETTING_CENTER_ACTIVITY = "/mine/SettingCenterActivity";
    public static final String ABOUT_US_ACTIVITY = "/mine/AboutUsActivity";
    public static final String PRIVACY_SETTING_ACTIVITY = "/mine/PrivacySettingActivity";
    
    
    /**
     * Private, so INSTANCE stays the only instance of this class.
     */
    private MineRouterPath() {
    }
}
