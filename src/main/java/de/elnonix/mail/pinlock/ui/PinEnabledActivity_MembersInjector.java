package de.elnonix.mail.pinlock.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.pinlock.PinLockManager;

@QualifierMetadata
@DaggerGenerated
public final class PinEnabledActivity_MembersInjector<Act, AC> implements MembersInjector<PinEnabledActivity<Act, AC>> {
  /**
   * These injectors assign the fields directly. All three fields must stay non-private and keep
   * the names recorded in the signature strings.
   */
  @InjectedFieldSignature("de.elnonix.mail.pinlock.ui.PinEnabledActivity.pinLockManager")
  public static <Act, AC>void injectPinLockManager(PinEnabledActivity<Act, AC> instance,
      PinLockManager pinLockManager) {
    instance.pinLockManager = pinLockManager;
  }

  @InjectedFieldSignature("de.elnonix.mail.pinlock.ui.PinEnabledActivity.screenTracking")
  public static <Act, AC>void injectScreenTracking(PinEnabledActivity<Act, AC> instance,
      ScreenTracking screenTracking) {
    instance.screenTracking = screenTracking;
  }

  @InjectedFieldSignature("de.elnonix.mail.pinlock.ui.PinEnabledActivity.clickTracking")
  public static <Act, AC>void injectClickTracking(PinEnabledActivity<Act, AC> instance,
      ClickTracking clickTracking) {
    instance.clickTracking = clickTracking;
  }
}
