package com.brivonex.basenet;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.brivonex.basenet";
  public static final String BUILD_TYPE = "release";
}
