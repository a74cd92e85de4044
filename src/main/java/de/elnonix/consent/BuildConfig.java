/**
 * Automatically generated file. DO NOT MODIFY
 */
package de.elnonix.consent;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "de.elnonix.consent";
  public static final String BUILD_TYPE = "release";
  // Field from default config.
  public static final int LIB_VERSION = 1;
}
