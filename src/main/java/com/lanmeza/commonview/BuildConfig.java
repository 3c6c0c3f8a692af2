package com.lanmeza.commonview;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanmeza.commonview";
  public static final String BUILD_TYPE = "release";
}
