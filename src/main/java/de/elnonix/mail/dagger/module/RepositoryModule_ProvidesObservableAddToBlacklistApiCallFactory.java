/*
 * Supplies ObservableAddToBlacklistApiCall<String> objects that RepositoryModule builds from an
 * ApiClient. get() takes the ApiClient from the stored provider and routes it through the static
 * providesObservableAddToBlacklistApiCall, which forwards to the module and rejects null. The
 * String type argument is the same one the repository-action observable provider factory in this
 * package expects for its blacklist dependency.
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvidesObservableAddToBlacklistApiCallFactory implements Factory<ObservableAddToBlacklistApiCall<String>> {
  private final RepositoryModule module;

  private final Provider<ApiClient> apiClientProvider;

  public RepositoryModule_ProvidesObservableAddToBlacklistApiCallFactory(RepositoryModule module,
      Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ObservableAddToBlacklistApiCall<String> get() {
    // Each call runs the module method again, and the ApiClient provider decides whether the same
    // client is reused.
    return providesObservableAddToBlacklistApiCall(module, apiClientProvider.get());
  }

  public static RepositoryModule_ProvidesObservableAddToBlacklistApiCallFactory create(
      RepositoryModule module, Provider<ApiClient> apiClientProvider) {
    return new RepositoryModule_ProvidesObservableAddToBlacklistApiCallFactory(module, apiClientProvider);
  }

  public static ObservableAddToBlacklistApiCall<String> providesObservableAddToBlacklistApiCall(
      RepositoryModule instance, ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(instance.providesObservableAddToBlacklistApiCall(apiClient));
  }
}
