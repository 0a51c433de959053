/*
 * Build constants for the web module, a training build type with DEBUG parsed as false.
 */
package com.velmebex.express.web;

public final class WebBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String LIBRARY_PACKAGE_NAME = "com.velmebex.express.web";

  public static final String BUILD_TYPE = "training";
}
