package de.elnonix.mail.pinlock.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.tracking.ScreenTracking;

@QualifierMetadata
@DaggerGenerated
public final class MailPinLockActivity_MembersInjector implements MembersInjector<MailPinLockActivity> {
  /**
   * Writes the field directly, so screenTracking must stay non-private and keep the name recorded
   * in this signature.
   */
  @InjectedFieldSignature("de.elnonix.mail.pinlock.ui.MailPinLockActivity.screenTracking")
  public static void injectScreenTracking(MailPinLockActivity instance,
      ScreenTracking screenTracking) {
    instance.screenTracking = screenTracking;
  }
}
