/*
 * Produces the ObservableAddToBlacklistApiCall<String> binding by resolving an ApiClient and
 * passing it to ReadFragmentViewModelModule.providesObservableEmailAccountRemoteRepository. Its
 * single dependency is the ApiClient. No qualifier is recorded, so it matches the unqualified
 * ApiClient binding.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.ObservableAddToBlacklistApiCall;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ReadFragmentViewModelModule_ProvidesObservableEmailAccountRemoteRepositoryFactory implements Factory<ObservableAddToBlacklistApiCall<String>> {
  private final ReadFragmentViewModelModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ReadFragmentViewModelModule_ProvidesObservableEmailAccountRemoteRepositoryFactory(
      ReadFragmentViewModelModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ObservableAddToBlacklistApiCall<String> get() {
    // The ApiClient is resolved on every get(); the factory stores only the provider, never the
    // client.
    return providesObservableEmailAccountRemoteRepository(module, apiClientProvider.get());
  }

  public static ReadFragmentViewModelModule_ProvidesObservableEmailAccountRemoteRepositoryFactory create(
      ReadFragmentViewModelModule module, Provider<ApiClient> apiClientProvider) {
    return new ReadFragmentViewModelModule_ProvidesObservableEmailAccountRemoteRepositoryFactory(module, apiClientProvider);
  }

  public static ObservableAddToBlacklistApiCall<String> providesObservableEmailAccountRemoteRepository(
      ReadFragmentViewModelModule instance, ApiClient apiClient) {
    // Rejects a null API call object from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesObservableEmailAccountRemoteRepository(apiClient));
  }
}
