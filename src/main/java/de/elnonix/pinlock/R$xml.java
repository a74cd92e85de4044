/*
 * Identifier of the XML preference screen resource.
 */
package de.elnonix.pinlock;

public final class R$xml {
  public static final int pinlock_preferences = 0x7f140004;

  private R$xml() {
  }
}
