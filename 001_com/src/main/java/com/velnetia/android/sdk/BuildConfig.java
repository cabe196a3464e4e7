package com.velnetia.android.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.velnetia.android.sdk";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 262;
  public static final String VERSION_NAME = "1.6.228";
  public static final String BRANCH = "HEAD";
  public static final String BUILD_DATE = "1594391280772";
  public static final String CANONICAL_VERSION_NAME = "release/1.6.228-1bd936d";
  public static final String COMMIT_HASH = "1bd936d";
  public static final String SIMPLE_VERSION_NAME = "1.6.228";
}
