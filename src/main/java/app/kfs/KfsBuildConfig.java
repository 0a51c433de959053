/*
 * Compile-time build constants: release build type, debugging off, no flavor, and the package name
 * and version identifiers.
 */
package app.kfs;

public final class KfsBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.huawei.wisesecurity.kfs.base";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10000322;
  public static final String VERSION_NAME = "1.0.0.322";
}
