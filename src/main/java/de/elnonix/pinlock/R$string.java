/*
 * String resource identifiers for the titles, subtitles and error messages PinLockActivity shows.
 * updateView picks the titles by state and step, and displayErrorMessage uses the two error
 * entries.
 */
package de.elnonix.pinlock;

public final class R$string {
  public static final int pinlock_activate_action_bar_title = 0x7f1101df;

  public static final int pinlock_activate_confirm_subtitle = 0x7f1101e0;

  public static final int pinlock_activate_confirm_title = 0x7f1101e1;

  public static final int pinlock_activate_subtitle = 0x7f1101e2;

  public static final int pinlock_activate_title = 0x7f1101e3;

  public static final int pinlock_change_action_bar_title = 0x7f1101e4;

  public static final int pinlock_change_confirm_subtitle = 0x7f1101e5;

  public static final int pinlock_change_confirm_title = 0x7f1101e6;

  /**
   * Shown at step 0 of the change flow, when the current PIN must be entered.
   */
  public static final int pinlock_change_old_pin_subtitle = 0x7f1101e7;

  public static final int pinlock_change_old_pin_title = 0x7f1101e8;

  public static final int pinlock_change_subtitle = 0x7f1101e9;

  public static final int pinlock_change_title = 0x7f1101ea;

  public static final int pinlock_deactivate_action_bar_title = 0x7f1101eb;

  public static final int pinlock_deactivate_subtitle = 0x7f1101ee;

  public static final int pinlock_deactivate_title = 0x7f1101ef;

  /**
   * Shown for a wrong PIN while attempts remain, in unlock, deactivate and the first change step.
   */
  public static final int pinlock_error_incorrect_pin = 0x7f1101f0;

  /**
   * Shown when the confirmation entry differs from the first entry in the activate and change
   * flows.
   */
  public static final int pinlock_error_pin_mismatch = 0x7f1101f1;

  public static final int pinlock_unlock_subtitle = 0x7f1101fa;

  public static final int pinlock_unlock_title = 0x7f1101fb;

  private R$string() {
  }
}
