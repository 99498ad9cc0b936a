package net.bratelor.library;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false") || BuildConfig.BUILD_TYPE.contains("debug");
  public static final String LIBRARY_PACKAGE_NAME = "net.bratelor.library";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "blue";
  public static final int APP_VERSION_CODE = 44657;
  public static final String APP_VERSION_NAME = "4.4.657";
  // Fields from build type: release
  public static final boolean DEBUG_MODE = false;
  public static final boolean RELEASE_MODE = true;
}
