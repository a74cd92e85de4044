/*
 * Fills the three @Inject fields of AddAccountAuthFragment from Dagger providers. injectMembers
 * takes one value from each provider and hands it to a static helper that assigns the field
 * directly. The helpers can also be called on their own. Direct assignment needs the fields to be
 * visible within the package, so they cannot be private.
 */
package de.elnonix.mail.fragments.mailproviders;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.account.Cid;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.ui.common.errors.ErrorHandler;

@DaggerGenerated
@QualifierMetadata
public final class AddAccountAuthFragment_MembersInjector implements MembersInjector<AddAccountAuthFragment> {
  private final javax.inject.Provider<ApiClient> apiClientProvider;

  /**
   * Supplies the app's own Provider<Cid>, which is itself the injected value; the fragment later
   * calls getOrDefault on it.
   */
  private final javax.inject.Provider<Provider<Cid>> cidProvider;

  private final javax.inject.Provider<ErrorHandler> errorHandlerProvider;

  public AddAccountAuthFragment_MembersInjector(javax.inject.Provider<ApiClient> apiClientProvider,
      javax.inject.Provider<Provider<Cid>> cidProvider, javax.inject.Provider<ErrorHandler> errorHandlerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.cidProvider = cidProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public void injectMembers(AddAccountAuthFragment instance) {
    // Each provider's get() is called once per injection, in the order api client, cid provider,
    // error handler.
    injectApiClient(instance, apiClientProvider.get());
    injectCidProvider(instance, cidProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.mailproviders.AddAccountAuthFragment.apiClient")
  public static void injectApiClient(AddAccountAuthFragment instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.mailproviders.AddAccountAuthFragment.errorHandler")
  public static void injectErrorHandler(AddAccountAuthFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.mailproviders.AddAccountAuthFragment.cidProvider")
  public static void injectCidProvider(AddAccountAuthFragment instance,
      Provider<Cid> cidProvider) {
    instance.cidProvider = cidProvider;
  }
}
