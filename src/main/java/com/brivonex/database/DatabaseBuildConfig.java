package com.brivonex.database;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class DatabaseBuildConfig {
  public static final boolean DEBUG = false;

  // This module's package name, for use in android code.
  public static final String LIBRARY_PACKAGE_NAME = "com.brivonex.database";

  public static final String BUILD_TYPE = "release";
}
