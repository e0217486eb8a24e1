/*
 * Fixed build flags for the ncme_export library: a release build with debugging off.
 */
package com.brivonex.ncme_export;

public final class NcmeExportBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.brivonex.ncme_export";
    public static final String BUILD_TYPE = "release";
}
