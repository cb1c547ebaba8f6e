package com.gardatra.foodiecrush;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.gardatra.foodiecrush";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20241112;
  public static final String VERSION_NAME = "1.0.20241112";
}
