package com.brivonex.dialog;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class DialogBuildConfig {
  /**
   * Constant false in this release build, so guarded code compiles away.
   */
  public static final boolean DEBUG = false;

  // This module's package name, for use in android code.
  public static final String LIBRARY_PACKAGE_NAME = "com.brivonex.dialog";

  public static final String BUILD_TYPE = "release";

  // Field from default config.
  public static final int VERSION_CODE = 1;

  // Field from default config.
  public static final String VERSION_NAME = "1.0.0";
}
