/*
 * Supplies the folder list API call. get() takes an ApiClient from its provider and passes it to
 * the module's providesObservableFolderListApiCall, which combines that client with the module's
 * email in a new ObservableFolderListApiCall. The folder repository factory takes a provider of
 * this same type for its remote fetcher.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.ObservableFolderListApiCall;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class FoldersFragmentModule_ProvidesObservableFolderListApiCallFactory implements Factory<ObservableFolderListApiCall> {
  private final FoldersFragmentModule module;

  private final Provider<ApiClient> apiClientProvider;

  public FoldersFragmentModule_ProvidesObservableFolderListApiCallFactory(
      FoldersFragmentModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ObservableFolderListApiCall get() {
    // The ApiClient provider is asked on every call, and each call builds a new API call object.
    return providesObservableFolderListApiCall(module, apiClientProvider.get());
  }

  public static FoldersFragmentModule_ProvidesObservableFolderListApiCallFactory create(
      FoldersFragmentModule module, Provider<ApiClient> apiClientProvider) {
    return new FoldersFragmentModule_ProvidesObservableFolderListApiCallFactory(module, apiClientProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws.
   */
  public static ObservableFolderListApiCall providesObservableFolderListApiCall(
      FoldersFragmentModule module, ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(module.providesObservableFolderListApiCall(apiClient));
  }
}
