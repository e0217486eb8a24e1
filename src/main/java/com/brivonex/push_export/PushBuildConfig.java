/*
 * Build-time constants for the push_export library: a release build with debugging switched off.
 */
package com.brivonex.push_export;

public final class PushBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.brivonex.push_export";
  public static final String BUILD_TYPE = "release";
}
