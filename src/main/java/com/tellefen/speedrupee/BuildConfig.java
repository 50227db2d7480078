package com.tellefen.speedrupee;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.okloanIndonesia.onlineloan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Oke_PinjamanChannel1";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.1";
  public static final String ip = "http://api.loanapp.example";
  public static final String key = "YOUR_APP_KEY";
  public static final String channel = "1";
  public static final String FLAVOR_release = "Oke_Pinjaman";
  public static final String FLAVOR_channel = "channel1";
}
