/*
 * Boolean resource identifier that PinLockActivity reads to force portrait orientation.
 */
package de.elnonix.pinlock;

public final class R$bool {
  public static final int portrait_only = 0x7f050005;

  private R$bool() {
  }
}
