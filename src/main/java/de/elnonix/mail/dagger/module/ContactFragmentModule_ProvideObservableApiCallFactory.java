/*
 * Produces the contact ObservableContactApiCall by taking an ApiClient from its provider and
 * passing it to the module's provideObservableApiCall. get() and the static helper share one path,
 * so the null check applies whichever one is used.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.ObservableContactApiCall;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ContactFragmentModule_ProvideObservableApiCallFactory implements Factory<ObservableContactApiCall> {
  private final ContactFragmentModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ContactFragmentModule_ProvideObservableApiCallFactory(ContactFragmentModule module,
      Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ObservableContactApiCall get() {
    // A fresh ApiClient lookup happens on every call; any reuse depends on what that provider
    // returns.
    return provideObservableApiCall(module, apiClientProvider.get());
  }

  public static ContactFragmentModule_ProvideObservableApiCallFactory create(
      ContactFragmentModule module, Provider<ApiClient> apiClientProvider) {
    return new ContactFragmentModule_ProvideObservableApiCallFactory(module, apiClientProvider);
  }

  /**
   * Throws from checkNotNullFromProvides if the module returns null, rather than passing null on.
   */
  public static ObservableContactApiCall provideObservableApiCall(ContactFragmentModule module,
      ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(module.provideObservableApiCall(apiClient));
  }
}
