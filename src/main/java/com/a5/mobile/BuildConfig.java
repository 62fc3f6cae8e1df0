package com.a5.mobile;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.a5.mobile";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "4.1.0";
  // Field from default config.
  public static final boolean ENABLE_DEBUG_LOG = false;
  public static final boolean ENABLE_CRASH_REPORT = false;
  public static final boolean ENABLE_MOCK_DATA = false;
  public static final java.lang.String SEPARATOR = " ";
  public static final java.lang.String SIGNATURE_HASH = "YOUR_SIGNATURE_HASH";
  public static final java.lang.String BUILD_ID = "e8c333f91d2b";
  public static final java.lang.String LIBRARY_VERSION = "1.4.9";
}
