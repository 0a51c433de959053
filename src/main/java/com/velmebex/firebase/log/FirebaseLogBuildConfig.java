/*
 * Build constants for the logging library: release type, version code 1 and name 1.0, with DEBUG
 * false because parseBoolean(null) returns false.
 */
package com.velmebex.firebase.log;

public final class FirebaseLogBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);

  public static final String LIBRARY_PACKAGE_NAME = "com.velmebex.firebase.log";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";
}
