package com.brivonex.course_export;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class CourseExportBuildConfig {
  /**
   * Constant false in this release build, so code guarded by it compiles away.
   */
  public static final boolean DEBUG = false;

  // This module's package name, for use in android code.
  public static final String LIBRARY_PACKAGE_NAME = "com.brivonex.course_export";

  public static final String BUILD_TYPE = "release";
}
