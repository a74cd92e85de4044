/*
 * Supplies the String-keyed folder repository. get() obtains a Context and an
 * ObservableFolderListApiCall from its providers and passes them to the module's
 * provideFolderRepository. That method wraps the context's content resolver, the API call, and the
 * module's email and folder filters into an OwnFoldersRepository. Neither the factory nor that
 * module method keeps an instance, so each get() builds a new repository.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.client.ObservableFolderListApiCall;
import de.elnonix.mail.model.FolderRepositoryContent;
import de.elnonix.mail.provider.Repository;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class FoldersFragmentModule_ProvideFolderRepositoryFactory implements Factory<Repository<String, FolderRepositoryContent>> {
  private final FoldersFragmentModule module;

  private final Provider<Context> applicationContextProvider;

  private final Provider<ObservableFolderListApiCall> remoteFetcherProvider;

  public FoldersFragmentModule_ProvideFolderRepositoryFactory(FoldersFragmentModule module,
      Provider<Context> applicationContextProvider,
      Provider<ObservableFolderListApiCall> remoteFetcherProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.remoteFetcherProvider = remoteFetcherProvider;
  }

  @Override
  public Repository<String, FolderRepositoryContent> get() {
    // Both providers are queried again on every call; the module uses the context only to read its
    // content resolver.
    return provideFolderRepository(module, applicationContextProvider.get(), remoteFetcherProvider.get());
  }

  public static FoldersFragmentModule_ProvideFolderRepositoryFactory create(
      FoldersFragmentModule module, Provider<Context> applicationContextProvider,
      Provider<ObservableFolderListApiCall> remoteFetcherProvider) {
    return new FoldersFragmentModule_ProvideFolderRepositoryFactory(module, applicationContextProvider, remoteFetcherProvider);
  }

  /**
   * If the module returns a null repository, checkNotNullFromProvides throws instead of returning
   * null to the caller.
   */
  public static Repository<String, FolderRepositoryContent> provideFolderRepository(
      FoldersFragmentModule module, Context context, ObservableFolderListApiCall remote) {
    return Preconditions.checkNotNullFromProvides(module.provideFolderRepository(context, remote));
  }
}
