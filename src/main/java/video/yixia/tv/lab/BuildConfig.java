package video.yixia.tv.lab;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "video.yixia.tv.lab";
  public static final String BUILD_TYPE = "release";
}
