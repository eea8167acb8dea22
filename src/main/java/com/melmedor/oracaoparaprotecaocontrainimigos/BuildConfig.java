package com.melmedor.oracaoparaprotecaocontrainimigos;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.melmedor.oracaoparaprotecaocontrainimigos";
  public static final String BUILD_TYPE = "release";
  public static final String CONTENT_PROVIDER_AUTHORITY1 = "com.melmedor.oracaoparaprotecaocontrainimigos.stickercontentprovider";
  public static final String CONTENT_PROVIDER_AUTHORITY2 = "com.melmedor.oracaoparaprotecaocontrainimigos.othercontentprovider";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "1.25";
}
