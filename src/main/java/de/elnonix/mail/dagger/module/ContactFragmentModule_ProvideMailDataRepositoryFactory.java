/*
 * Builds the Long-keyed contact repository. get() pulls a Context and an ObservableContactApiCall
 * from its providers and passes both through the static helper to the module's
 * provideMailDataRepository. The factory keeps no instance of its own, so each get() yields
 * whatever the module method returns on that call. A null return fails at
 * checkNotNullFromProvides.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.client.ObservableContactApiCall;
import de.elnonix.mail.model.ContactRepositoryContent;
import de.elnonix.mail.provider.Repository;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ContactFragmentModule_ProvideMailDataRepositoryFactory implements Factory<Repository<Long, ContactRepositoryContent>> {
  private final ContactFragmentModule module;

  private final Provider<Context> applicationContextProvider;

  private final Provider<ObservableContactApiCall> remoteFetcherProvider;

  public ContactFragmentModule_ProvideMailDataRepositoryFactory(ContactFragmentModule module,
      Provider<Context> applicationContextProvider,
      Provider<ObservableContactApiCall> remoteFetcherProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.remoteFetcherProvider = remoteFetcherProvider;
  }

  @Override
  public Repository<Long, ContactRepositoryContent> get() {
    // The context provider is queried before the API call provider, and both are asked again on
    // every get().
    return provideMailDataRepository(module, applicationContextProvider.get(), remoteFetcherProvider.get());
  }

  public static ContactFragmentModule_ProvideMailDataRepositoryFactory create(
      ContactFragmentModule module, Provider<Context> applicationContextProvider,
      Provider<ObservableContactApiCall> remoteFetcherProvider) {
    return new ContactFragmentModule_ProvideMailDataRepositoryFactory(module, applicationContextProvider, remoteFetcherProvider);
  }

  /**
   * Static entry for callers that already hold both arguments; it adds only the null check around
   * the module method.
   */
  public static Repository<Long, ContactRepositoryContent> provideMailDataRepository(ContactFragmentModule module,
      Context applicationContext, ObservableContactApiCall remoteFetcher) {
    return Preconditions.checkNotNullFromProvides(module.provideMailDataRepository(applicationContext, remoteFetcher));
  }
}
