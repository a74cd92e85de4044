/*
 * Fills three injectable fields of an AttachmentFragment: the selected-email-address store, the
 * mail endpoints and the click tracking. A Provider for each field is held from construction, and
 * create does nothing but call the constructor. Each injectMembers call asks every provider for
 * one value and hands it to a static setter, and these setters can also set one field on their
 * own. FC and AC are only passed through so the types match the fragment's own type parameters.
 */
package de.elnonix.mail.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.tracking.ClickTracking;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AttachmentFragment_MembersInjector<FC, AC> implements MembersInjector<AttachmentFragment<FC, AC>> {
  /**
   * Providers are kept instead of values, so each injectMembers call fetches its values anew;
   * whether get returns a shared or a new object is up to the provider's binding.
   */
  private final Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider;
  private final Provider<MailEndpoints> mailEndpointsProvider;
  private final Provider<ClickTracking> clickTrackingProvider;

  public AttachmentFragment_MembersInjector(
      Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider,
      Provider<MailEndpoints> mailEndpointsProvider,
      Provider<ClickTracking> clickTrackingProvider) {
    this.selectedEmailAddressStoreProvider = selectedEmailAddressStoreProvider;
    this.mailEndpointsProvider = mailEndpointsProvider;
    this.clickTrackingProvider = clickTrackingProvider;
  }

  public static <FC, AC> MembersInjector<AttachmentFragment<FC, AC>> create(
      Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider,
      Provider<MailEndpoints> mailEndpointsProvider,
      Provider<ClickTracking> clickTrackingProvider) {
    return new AttachmentFragment_MembersInjector<>(selectedEmailAddressStoreProvider, mailEndpointsProvider, clickTrackingProvider);
  }

  @Override
  public void injectMembers(AttachmentFragment<FC, AC> instance) {
    // Each provider's get is called exactly once per injection, in the order store, endpoints,
    // click tracking, whatever order the setters below are declared in.
    injectSelectedEmailAddressStore(instance, selectedEmailAddressStoreProvider.get());
    injectMailEndpoints(instance, mailEndpointsProvider.get());
    injectClickTracking(instance, clickTrackingProvider.get());
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.AttachmentFragment.selectedEmailAddressStore")
  public static <FC, AC> void injectSelectedEmailAddressStore(AttachmentFragment<FC, AC> instance,
      Store<SelectedEmailAddress> selectedEmailAddressStore) {
    // This is a plain field write, so the target field must not be private and must be reachable
    // from this package.
    instance.selectedEmailAddressStore = selectedEmailAddressStore;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.AttachmentFragment.clickTracking")
  public static <FC, AC> void injectClickTracking(AttachmentFragment<FC, AC> instance,
      ClickTracking clickTracking) {
    instance.clickTracking = clickTracking;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.AttachmentFragment.mailEndpoints")
  public static <FC, AC> void injectMailEndpoints(AttachmentFragment<FC, AC> instance,
      MailEndpoints mailEndpoints) {
    instance.mailEndpoints = mailEndpoints;
  }
}
