package com.yixia.ytb.recmodule;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yixia.ytb.recmodule";
  public static final String BUILD_TYPE = "release";
}
