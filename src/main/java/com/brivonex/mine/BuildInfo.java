/*
 * Constant build flags: debugging disabled, the library package name, and a release build type.
 */
package com.brivonex.mine;

/**
 * 编译信息
 */
public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.brivonex.mine";
    public static final String BUILD_TYPE = "release";
}
