/*
 * Fills the injected fields of a SelectFolderActivity from four providers captured at
 * construction. The injector keeps the providers themselves and calls get() on each one every time
 * injectMembers runs, so each injection receives whatever those providers yield at that moment.
 * The first three values are set through PinEnabledActivity_MembersInjector's static methods,
 * because those fields are declared on that superclass. Only the selected-address provider is
 * assigned by this class's own static setter.
 */
package de.elnonix.mail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.pinlock.ui.PinEnabledActivity_MembersInjector;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.pinlock.PinLockManager;

@DaggerGenerated
@QualifierMetadata
public final class SelectFolderActivity_MembersInjector implements MembersInjector<SelectFolderActivity> {
  private final javax.inject.Provider<PinLockManager> pinLockManagerProvider;
  private final javax.inject.Provider<ScreenTracking> screenTrackingProvider;
  private final javax.inject.Provider<ClickTracking> clickTrackingProvider;
  /**
   * This is a provider of a Provider. The outer one is resolved at injection time, and the inner
   * Provider<SelectedEmailAddress> object is what the activity stores, so the activity resolves
   * the address itself later.
   */
  private final javax.inject.Provider<Provider<SelectedEmailAddress>> selectedEmailAddressProviderProvider;

  public SelectFolderActivity_MembersInjector(
      javax.inject.Provider<PinLockManager> pinLockManagerProvider,
      javax.inject.Provider<ScreenTracking> screenTrackingProvider,
      javax.inject.Provider<ClickTracking> clickTrackingProvider,
      javax.inject.Provider<Provider<SelectedEmailAddress>> selectedEmailAddressProviderProvider) {
    this.pinLockManagerProvider = pinLockManagerProvider;
    this.screenTrackingProvider = screenTrackingProvider;
    this.clickTrackingProvider = clickTrackingProvider;
    this.selectedEmailAddressProviderProvider = selectedEmailAddressProviderProvider;
  }

  public static MembersInjector<SelectFolderActivity> create(
      javax.inject.Provider<PinLockManager> pinLockManagerProvider,
      javax.inject.Provider<ScreenTracking> screenTrackingProvider,
      javax.inject.Provider<ClickTracking> clickTrackingProvider,
      javax.inject.Provider<Provider<SelectedEmailAddress>> selectedEmailAddressProviderProvider) {
    // Factory entry point that only wraps the constructor. It adds no caching of the providers or
    // their values.
    return new SelectFolderActivity_MembersInjector(pinLockManagerProvider, screenTrackingProvider, clickTrackingProvider, selectedEmailAddressProviderProvider);
  }

  @Override
  public void injectMembers(SelectFolderActivity instance) {
    // The pin-lock, screen and click tracking fields are set through the superclass injector
    // rather than here, because they are declared on PinEnabledActivity.
    PinEnabledActivity_MembersInjector.injectPinLockManager(instance, pinLockManagerProvider.get());
    PinEnabledActivity_MembersInjector.injectScreenTracking(instance, screenTrackingProvider.get());
    PinEnabledActivity_MembersInjector.injectClickTracking(instance, clickTrackingProvider.get());
    // The subclass field is set last, after all three superclass fields have been filled.
    injectSelectedEmailAddressProvider(instance, selectedEmailAddressProviderProvider.get());
  }


  @InjectedFieldSignature("de.elnonix.mail.SelectFolderActivity.selectedEmailAddressProvider")
  public static void injectSelectedEmailAddressProvider(SelectFolderActivity instance,
      Provider<SelectedEmailAddress> selectedEmailAddressProvider) {
    // A plain field write, so the field must not be private and must be reachable from this
    // package.
    instance.selectedEmailAddressProvider = selectedEmailAddressProvider;
  }
}
