/*
 * Fallback theme used when a theme attribute does not resolve.
 */
package de.elnonix.pinlock;

public final class R$style {
  public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f1201e7;

  private R$style() {
  }
}
