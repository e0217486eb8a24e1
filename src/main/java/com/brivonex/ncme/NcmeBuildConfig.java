/*
 * Fixed build flags for the ncme library: a release build with debugging off, plus its package
 * name.
 */
package com.brivonex.ncme;

public final class NcmeBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.brivonex.ncme";
    public static final String BUILD_TYPE = "release";
}
