/*
 * Fills the three injected fields of PinEnabledActivity, for any type arguments, from providers
 * held since construction. injectMembers asks each provider for one instance per call. It assigns
 * the pin lock manager, then screen tracking, then click tracking. The setters are public and
 * static, so an injector for a subclass can set these inherited fields without holding an instance
 * of this injector, as MailPinLockActivity_MembersInjector does with its base activity's setter.
 */
package de.elnonix.mail.pinlock.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.pinlock.PinLockManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PinEnabledActivity_MembersInjector<Act, AC> implements MembersInjector<PinEnabledActivity<Act, AC>> {
  private final Provider<PinLockManager> pinLockManagerProvider;
  private final Provider<ScreenTracking> screenTrackingProvider;
  private final Provider<ClickTracking> clickTrackingProvider;

  public PinEnabledActivity_MembersInjector(
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<ScreenTracking> screenTrackingProvider,
      Provider<ClickTracking> clickTrackingProvider) {
    this.pinLockManagerProvider = pinLockManagerProvider;
    this.screenTrackingProvider = screenTrackingProvider;
    this.clickTrackingProvider = clickTrackingProvider;
  }

  /**
   * Generic factory, so one method serves every Act and AC pair; the type arguments are inferred
   * at the call site.
   */
  public static <Act, AC> MembersInjector<PinEnabledActivity<Act, AC>> create(
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<ScreenTracking> screenTrackingProvider,
      Provider<ClickTracking> clickTrackingProvider) {
    return new PinEnabledActivity_MembersInjector<>(pinLockManagerProvider, screenTrackingProvider, clickTrackingProvider);
  }

  @Override
  public void injectMembers(PinEnabledActivity<Act, AC> instance) {
    injectPinLockManager(instance, pinLockManagerProvider.get());
    injectScreenTracking(instance, screenTrackingProvider.get());
    injectClickTracking(instance, clickTrackingProvider.get());
  }

  /**
   * Each setter writes the protected field directly, which is allowed because this class shares
   * the activity's package.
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
