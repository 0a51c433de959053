/*
 * Build constants for the update library, a release build whose DEBUG is false because
 * parseBoolean(null) returns false.
 */
package com.velmebex.express.update;

public final class UpdateBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);

  public static final String LIBRARY_PACKAGE_NAME = "com.velmebex.express.update";

  public static final String BUILD_TYPE = "release";
}
