/*
 * Fills the injected fields of a GcmAppCompatActivity from five providers. The three fields
 * declared by PinEnabledActivity are set through that class's injector, and the two declared by
 * GcmAppCompatActivity through the static methods here. After injectMembers returns, all five
 * fields are set.
 */
package de.elnonix.mail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.pinlock.ui.PinEnabledActivity_MembersInjector;
import de.elnonix.mail.push.PushalotClient;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.pinlock.PinLockManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class GcmAppCompatActivity_MembersInjector<Act, AC>
        implements MembersInjector<GcmAppCompatActivity<Act, AC>> {
  /**
   * Providers are stored, not resolved. get() is called on each one in every injectMembers call,
   * so whether an activity receives a shared or a fresh instance depends on each provider.
   */
  private final Provider<PinLockManager> pinLockManagerProvider;
  private final Provider<ScreenTracking> screenTrackingProvider;
  private final Provider<ClickTracking> clickTrackingProvider;
  private final Provider<PushSettingsProvider> pushSettingsProviderProvider;
  private final Provider<PushalotClient> pushalotClientProvider;

  public GcmAppCompatActivity_MembersInjector(
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<ScreenTracking> screenTrackingProvider,
      Provider<ClickTracking> clickTrackingProvider,
      Provider<PushSettingsProvider> pushSettingsProviderProvider,
      Provider<PushalotClient> pushalotClientProvider) {
    this.pinLockManagerProvider = pinLockManagerProvider;
    this.screenTrackingProvider = screenTrackingProvider;
    this.clickTrackingProvider = clickTrackingProvider;
    this.pushSettingsProviderProvider = pushSettingsProviderProvider;
    this.pushalotClientProvider = pushalotClientProvider;
  }

  /**
   * Static factory that passes the providers through unchanged, in constructor order.
   */
  public static <Act, AC> MembersInjector<GcmAppCompatActivity<Act, AC>> create(
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<ScreenTracking> screenTrackingProvider,
      Provider<ClickTracking> clickTrackingProvider,
      Provider<PushSettingsProvider> pushSettingsProviderProvider,
      Provider<PushalotClient> pushalotClientProvider) {
    return new GcmAppCompatActivity_MembersInjector<>(pinLockManagerProvider, screenTrackingProvider, clickTrackingProvider, pushSettingsProviderProvider, pushalotClientProvider);
  }

  @Override
  public void injectMembers(GcmAppCompatActivity<Act, AC> instance) {
    // Superclass fields are set before this class's own two. Each step is a single field write, so
    // the order does not change the resulting values.
    PinEnabledActivity_MembersInjector.injectPinLockManager(instance, pinLockManagerProvider.get());
    PinEnabledActivity_MembersInjector.injectScreenTracking(instance, screenTrackingProvider.get());
    PinEnabledActivity_MembersInjector.injectClickTracking(instance, clickTrackingProvider.get());
    injectPushSettingsProvider(instance, pushSettingsProviderProvider.get());
    injectPushalotClient(instance, pushalotClientProvider.get());
  }

    /**
     * Static and public, so it can be called without an injector instance, just as injectMembers
     * calls PinEnabledActivity_MembersInjector for the superclass fields. The annotation names the
     * field it writes.
     */
    @InjectedFieldSignature("de.elnonix.mail.GcmAppCompatActivity.pushSettingsProvider")
    public static <Act, AC> void injectPushSettingsProvider(GcmAppCompatActivity<Act, AC> instance,
                                                            PushSettingsProvider pushSettingsProvider) {
        instance.pushSettingsProvider = pushSettingsProvider;
    }

    /**
     * Writes pushalotClient directly. It must run before onCreate starts the registration task,
     * which receives this field.
     */
    @InjectedFieldSignature("de.elnonix.mail.GcmAppCompatActivity.pushalotClient")
    public static <Act, AC> void injectPushalotClient(GcmAppCompatActivity<Act, AC> instance,
                                                      PushalotClient pushalotClient) {
        instance.pushalotClient = pushalotClient;
    }
}
