/*
 * Layout resource identifier of the PIN lock screen.
 */
package de.elnonix.pinlock;

public final class R$layout {
  public static final int activity_pin_lock = 0x7f0c002b;

  private R$layout() {
  }
}
