package com.daldara.game.mini;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mandi.mini.base";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mandi";
  public static final int VERSION_CODE = 201;
  public static final String VERSION_NAME = "2.0.1";
}
