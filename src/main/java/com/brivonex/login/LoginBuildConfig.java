/*
 * Fixed flags for a release build of the login library, with DEBUG off.
 */
package com.brivonex.login;

public final class LoginBuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.brivonex.login";

  public static final String BUILD_TYPE = "release";
}
