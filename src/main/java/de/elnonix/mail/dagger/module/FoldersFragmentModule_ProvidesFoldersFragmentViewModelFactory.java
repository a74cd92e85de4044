/*
 * Supplies the folders list view model. get() pulls an ApiClient, the folder adapter and the
 * String-keyed folder repository from three providers and hands them to the module's
 * providesFoldersFragmentViewModel. The module adds fixed child view ids for the empty, error,
 * loading and regular states, plus its title, subject and email. Nothing is cached here, so every
 * get() asks each provider again and builds a new view model.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.adapters.FolderRecyclerAdapter;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.model.FolderRepositoryContent;
import de.elnonix.mail.provider.Repository;
import de.elnonix.mail.viewmodel.impl.FoldersListViewModel;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class FoldersFragmentModule_ProvidesFoldersFragmentViewModelFactory implements Factory<FoldersListViewModel> {
  private final FoldersFragmentModule module;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<FolderRecyclerAdapter> adapterProvider;

  /**
   * Supplies the Repository<String, FolderRepositoryContent> that becomes the view model's
   * repository argument.
   */
  private final Provider<Repository<String, FolderRepositoryContent>> remoteFetcherProvider;

  public FoldersFragmentModule_ProvidesFoldersFragmentViewModelFactory(
      FoldersFragmentModule module, Provider<ApiClient> apiClientProvider,
      Provider<FolderRecyclerAdapter> adapterProvider,
      Provider<Repository<String, FolderRepositoryContent>> remoteFetcherProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.adapterProvider = adapterProvider;
    this.remoteFetcherProvider = remoteFetcherProvider;
  }

  @Override
  public FoldersListViewModel get() {
    // Providers are read in the module method's argument order: API client, then adapter, then
    // repository.
    return providesFoldersFragmentViewModel(module, apiClientProvider.get(), adapterProvider.get(), remoteFetcherProvider.get());
  }

  public static FoldersFragmentModule_ProvidesFoldersFragmentViewModelFactory create(
      FoldersFragmentModule module, Provider<ApiClient> apiClientProvider,
      Provider<FolderRecyclerAdapter> adapterProvider,
      Provider<Repository<String, FolderRepositoryContent>> remoteFetcherProvider) {
    return new FoldersFragmentModule_ProvidesFoldersFragmentViewModelFactory(module, apiClientProvider, adapterProvider, remoteFetcherProvider);
  }

  /**
   * Static path for callers that hold all three dependencies; a null view model makes
   * checkNotNullFromProvides throw.
   */
  public static FoldersListViewModel providesFoldersFragmentViewModel(FoldersFragmentModule module,
      ApiClient apiClient, FolderRecyclerAdapter adapter,
      Repository<String, FolderRepositoryContent> repository) {
    return Preconditions.checkNotNullFromProvides(module.providesFoldersFragmentViewModel(apiClient, adapter, repository));
  }
}
