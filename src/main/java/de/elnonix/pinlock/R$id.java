/*
 * View identifiers for the lock layout. PinLockActivity binds its widgets with them in
 * setContentView and tells the delete and logout buttons apart in numPadClicked.
 */
package de.elnonix.pinlock;

public final class R$id {
  public static final int pinlock_del_btn = 0x7f0901de;

  public static final int pinlock_logo_iv = 0x7f0901df;

  public static final int pinlock_logout_btn = 0x7f0901e0;

  public static final int pinlock_pin_tv = 0x7f0901e1;

  public static final int pinlock_subtitle_tv = 0x7f0901e2;

  public static final int pinlock_tablelayout = 0x7f0901e3;

  public static final int pinlock_title_tv = 0x7f0901e4;

  private R$id() {
  }
}
