/*
 * Theme attribute identifiers that PinLockActivity resolves for its unlock theme, its normal theme
 * and its error colors.
 */
package de.elnonix.pinlock;

public final class R$attr {
  public static final int pinlockErrorBackground = 0x7f0402c3;

  public static final int pinlockErrorTextColor = 0x7f0402c4;

  public static final int pinlockNormalTheme = 0x7f0402c5;

  public static final int pinlockUnlockTheme = 0x7f0402c6;

  private R$attr() {
  }
}
