package com.brivonex.news;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.brivonex.news";
  public static final String BUILD_TYPE = "release";
}
