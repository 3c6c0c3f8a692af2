package com.lanmeza.video.push;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanmeza.video.push";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1000;
  public static final String VERSION_NAME = "1.0.0";
  @Deprecated
  public static final String APPLICATION_ID_DEPRECATED = "com.lanmeza.video.push";
}
