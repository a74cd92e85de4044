/*
 * Fills the injected fields of MailPinLockActivity from two providers: the pin lock manager
 * through the base activity's static setter, and screen tracking directly. create and the
 * constructor only store the providers. Nothing is fetched until injectMembers runs, and it calls
 * get on each provider once per activity instance.
 */
package de.elnonix.mail.pinlock.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.pinlock.PinLockManager;
import de.elnonix.pinlock.ui.PinLockActivity_MembersInjector;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MailPinLockActivity_MembersInjector implements MembersInjector<MailPinLockActivity> {
  private final Provider<PinLockManager> pinLockManagerProvider;
  private final Provider<ScreenTracking> screenTrackingProvider;

  public MailPinLockActivity_MembersInjector(
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<ScreenTracking> screenTrackingProvider) {
    this.pinLockManagerProvider = pinLockManagerProvider;
    this.screenTrackingProvider = screenTrackingProvider;
  }

  public static MembersInjector<MailPinLockActivity> create(
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<ScreenTracking> screenTrackingProvider) {
    return new MailPinLockActivity_MembersInjector(pinLockManagerProvider, screenTrackingProvider);
  }

  @Override
  public void injectMembers(MailPinLockActivity instance) {
    // The base class field is set first, through that class's public static setter, because this
    // injector only assigns the field declared on MailPinLockActivity itself.
    PinLockActivity_MembersInjector.injectPinLockManager(instance, pinLockManagerProvider.get());
    injectScreenTracking(instance, screenTrackingProvider.get());
  }

  @InjectedFieldSignature("de.elnonix.mail.pinlock.ui.MailPinLockActivity.screenTracking")
  public static void injectScreenTracking(MailPinLockActivity instance,
      ScreenTracking screenTracking) {
    // Direct assignment compiles because the field is protected and this class is in the same
    // package.
    instance.screenTracking = screenTracking;
  }
}
