/*
 * Compile-time build constants for the data layer: debugging off, release build.
 */
package com.yixia.ytb.datalayer;

public final class DataLayerConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.yixia.ytb.datalayer";
  public static final String BUILD_TYPE = "release";
}
