package yi.yichen.com.bbnet;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "example.bbnet";
  public static final String BUILD_TYPE = "release";
}
