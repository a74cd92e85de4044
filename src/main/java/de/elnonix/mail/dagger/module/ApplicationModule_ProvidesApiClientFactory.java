/*
 * Builds the ApiClient for dependency injection. The constructor, or the equivalent static create,
 * only stores the module and one Provider per dependency. get() pulls a value from each of the
 * fourteen providers and hands them all to the static providesApiClient, which calls the module's
 * method of the same name and rejects a null result. Callers that already hold concrete
 * dependencies can use that static method directly, without providers. Nothing is cached in this
 * class: every get() resolves all providers again and asks the module for a new client, so any
 * reuse across calls must come from outside.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.content.callbacks.HashIdChangedBroadcast;
import de.elnonix.mail.oauth.OAuthRepository;
import de.elnonix.mail.repository.AdRepository;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.mail.utils.cookies.CookieFacility;

import javax.inject.Provider;

/**
 * The scope metadata records a singleton binding. The qualifier metadata names
 * MultipartRequestQueue, which is the only thing that tells the two RequestQueue dependencies
 * apart, since both have the same type.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"de.elnonix.mail.dagger.qualifiers.MultipartRequestQueue"})
@DaggerGenerated
public final class ApplicationModule_ProvidesApiClientFactory implements Factory<ApiClient> {
  // Module instance whose providesApiClient does the real construction. It is fixed at
  // construction and used on every get().
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<MailPreferences> mailPreferencesProvider;

  // Supplies the queue carrying the MultipartRequestQueue qualifier. It has the same type as
  // requestQueueProvider, so swapping the two in the constructor or create arguments would still
  // compile and silently route requests to the wrong queue.
  private final Provider<RequestQueue> multipartRequestQueueProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<CookieFacility> cookieFacilityProvider;

  private final Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider;

  private final Provider<MailEndpoints> mailEndpointsProvider;

  private final Provider<HashIdChangedBroadcast> hashIdChangedBroadcastProvider;

  private final Provider<AdRepository> adRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<OAuthRepository> oAuthRepositoryProvider;

  // Only stores references and calls get() on no provider. Dependencies are therefore resolved
  // lazily, on the first call to this factory's get(), not when it is wired.
  public ApplicationModule_ProvidesApiClientFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<MailDatabase> mailDatabaseProvider,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<RequestQueue> multipartRequestQueueProvider,
      Provider<RequestQueue> requestQueueProvider, Provider<AccountHelper> accountHelperProvider,
      Provider<CookieFacility> cookieFacilityProvider,
      Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider,
      Provider<MailEndpoints> mailEndpointsProvider,
      Provider<HashIdChangedBroadcast> hashIdChangedBroadcastProvider,
      Provider<AdRepository> adRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<OAuthRepository> oAuthRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.mailPreferencesProvider = mailPreferencesProvider;
    this.multipartRequestQueueProvider = multipartRequestQueueProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.cookieFacilityProvider = cookieFacilityProvider;
    this.selectedEmailAddressStoreProvider = selectedEmailAddressStoreProvider;
    this.mailEndpointsProvider = mailEndpointsProvider;
    this.hashIdChangedBroadcastProvider = hashIdChangedBroadcastProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.oAuthRepositoryProvider = oAuthRepositoryProvider;
  }

  @Override
  public ApiClient get() {
    // Providers are queried in parameter order before the module method runs. If building any
    // dependency throws, the exception surfaces here and no client is created.
    return providesApiClient(module, contextProvider.get(), mailDatabaseProvider.get(), mailPreferencesProvider.get(), multipartRequestQueueProvider.get(), requestQueueProvider.get(), accountHelperProvider.get(), cookieFacilityProvider.get(), selectedEmailAddressStoreProvider.get(), mailEndpointsProvider.get(), hashIdChangedBroadcastProvider.get(), adRepositoryProvider.get(), gsonProvider.get(), errorHandlerProvider.get(), oAuthRepositoryProvider.get());
  }

  // Static shortcut that returns a new factory with exactly the constructor's arguments. It adds
  // no checks or caching.
  public static ApplicationModule_ProvidesApiClientFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<MailDatabase> mailDatabaseProvider,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<RequestQueue> multipartRequestQueueProvider,
      Provider<RequestQueue> requestQueueProvider, Provider<AccountHelper> accountHelperProvider,
      Provider<CookieFacility> cookieFacilityProvider,
      Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider,
      Provider<MailEndpoints> mailEndpointsProvider,
      Provider<HashIdChangedBroadcast> hashIdChangedBroadcastProvider,
      Provider<AdRepository> adRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<OAuthRepository> oAuthRepositoryProvider) {
    return new ApplicationModule_ProvidesApiClientFactory(module, contextProvider, mailDatabaseProvider, mailPreferencesProvider, multipartRequestQueueProvider, requestQueueProvider, accountHelperProvider, cookieFacilityProvider, selectedEmailAddressStoreProvider, mailEndpointsProvider, hashIdChangedBroadcastProvider, adRepositoryProvider, gsonProvider, errorHandlerProvider, oAuthRepositoryProvider);
  }

  // Usable without providers. The argument order must mirror the module method, with the multipart
  // queue before the plain queue.
  public static ApiClient providesApiClient(ApplicationModule instance, Context context,
      MailDatabase mailDatabase, MailPreferences mailPreferences,
      RequestQueue multipartRequestQueue, RequestQueue requestQueue,
      AccountHelper accountHelper, CookieFacility cookieFacility,
      Store<SelectedEmailAddress> selectedEmailAddressStore, MailEndpoints mailEndpoints,
      HashIdChangedBroadcast hashIdChangedBroadcast, AdRepository adRepository, Gson gson,
      ErrorHandler errorHandler, OAuthRepository oAuthRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a caller
    // of get() never receives a null ApiClient.
    return Preconditions.checkNotNullFromProvides(instance.providesApiClient(context, mailDatabase, mailPreferences, multipartRequestQueue, requestQueue, accountHelper, cookieFacility, selectedEmailAddressStore, mailEndpoints, hashIdChangedBroadcast, adRepository, gson, errorHandler, oAuthRepository));
  }
}
