/*
 * Build-time constants for the service library: a release build with debugging switched off.
 */
package com.brivonex.service;

public final class ServiceBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.brivonex.service";
  public static final String BUILD_TYPE = "release";
}
