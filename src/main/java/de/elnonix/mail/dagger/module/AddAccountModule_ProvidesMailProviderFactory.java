/*
 * Dagger factory for the @MailProviders Single<MailProvider[]>. The binding is unscoped, so every
 * get() pulls the ApiClient and the Cid provider afresh and asks AddAccountModule for a new
 * Single. That Single starts a fetch only when it is subscribed.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.Cid;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.entities.MailProvider;

import io.reactivex.Single;

@ScopeMetadata
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.MailProviders")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddAccountModule_ProvidesMailProviderFactory implements Factory<Single<MailProvider[]>> {
  private final AddAccountModule module;

  // Fully qualified because the imported Provider is the app's own
  // de.elnonix.mail.content.Provider, which cidProvider wraps.
  private final javax.inject.Provider<ApiClient> apiClientProvider;

  // The outer javax provider yields the Provider<Cid> object itself, not a Cid. The cid value is
  // read later, inside the Single, when the request is made.
  private final javax.inject.Provider<Provider<Cid>> cidProvider;

  public AddAccountModule_ProvidesMailProviderFactory(AddAccountModule module,
      javax.inject.Provider<ApiClient> apiClientProvider,
      javax.inject.Provider<Provider<Cid>> cidProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.cidProvider = cidProvider;
  }

  @Override
  public Single<MailProvider[]> get() {
    return providesMailProvider(module, apiClientProvider.get(), cidProvider.get());
  }

  public static AddAccountModule_ProvidesMailProviderFactory create(AddAccountModule module,
      javax.inject.Provider<ApiClient> apiClientProvider,
      javax.inject.Provider<Provider<Cid>> cidProvider) {
    return new AddAccountModule_ProvidesMailProviderFactory(module, apiClientProvider, cidProvider);
  }

  public static Single<MailProvider[]> providesMailProvider(AddAccountModule instance,
      ApiClient apiClient, Provider<Cid> cidProvider) {
    // The non-null check covers only the Single object; a failed fetch surfaces later through the
    // Single's error.
    return Preconditions.checkNotNullFromProvides(instance.providesMailProvider(apiClient, cidProvider));
  }
}
