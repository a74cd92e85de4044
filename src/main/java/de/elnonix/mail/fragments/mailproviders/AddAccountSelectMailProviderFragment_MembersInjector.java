/*
 * Sets the two injected fields of AddAccountSelectMailProviderFragment by direct assignment.
 * injectMembers takes the error handler and then the Single of mail providers from their
 * providers. The QualifierMetadata lists the MailProviders qualifier, which is carried by the
 * fetchMailProviders field, so the Single bound under that qualifier is the one injected.
 */
package de.elnonix.mail.fragments.mailproviders;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.content.entities.MailProvider;
import de.elnonix.mail.ui.common.errors.ErrorHandler;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.MailProviders")
public final class AddAccountSelectMailProviderFragment_MembersInjector implements MembersInjector<AddAccountSelectMailProviderFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Supplies the qualified Single itself, not its result, so the fragment holds one Single and
   * subscribes to it on each onStart.
   */
  private final Provider<Single<MailProvider[]>> fetchMailProvidersProvider;

  public AddAccountSelectMailProviderFragment_MembersInjector(
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Single<MailProvider[]>> fetchMailProvidersProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.fetchMailProvidersProvider = fetchMailProvidersProvider;
  }

  @Override
  public void injectMembers(AddAccountSelectMailProviderFragment instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    // Each provider's get() is called once per injection, error handler first.
    injectFetchMailProviders(instance, fetchMailProvidersProvider.get());
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.mailproviders.AddAccountSelectMailProviderFragment.errorHandler")
  public static void injectErrorHandler(AddAccountSelectMailProviderFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.mailproviders.AddAccountSelectMailProviderFragment.fetchMailProviders")
  public static void injectFetchMailProviders(AddAccountSelectMailProviderFragment instance,
      Single<MailProvider[]> fetchMailProviders) {
    instance.fetchMailProviders = fetchMailProviders;
  }
}
