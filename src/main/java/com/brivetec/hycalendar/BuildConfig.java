package com.brivetec.hycalendar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.brivetec.hycalendar";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sc_360";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.1.0";
}
