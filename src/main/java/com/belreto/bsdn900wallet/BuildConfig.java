package com.belreto.bsdn900wallet;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belreto.bsdn900wallet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "deviceSmartphone";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
