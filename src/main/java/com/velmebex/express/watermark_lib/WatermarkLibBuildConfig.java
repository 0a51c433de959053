/*
 * Build constants for the watermark library; DEBUG is false because Boolean.parseBoolean(null)
 * returns false.
 */
package com.velmebex.express.watermark_lib;

public final class WatermarkLibBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);

  public static final String LIBRARY_PACKAGE_NAME = "com.velmebex.express.watermark_lib";

  public static final String BUILD_TYPE = "release";
}
