/*
 * Dagger factory for AdRepository. It holds the module plus eight providers and, on each get(),
 * resolves all eight and hands them to RepositoryModule.providesAdRepository. That method reads
 * the default SharedPreferences, builds a MailAdApiCall, and combines it with MailPreferences and
 * the ad store in a MailAdRepository. The static helper can be called without a factory instance,
 * and both paths reject a null result.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.AdStorage;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.repository.AdRepository;
import de.elnonix.mail.services.network.model.MailAd;
import de.elnonix.mail.tracking.AnalyticsTracker;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.utils.AccountHelper;

import javax.inject.Provider;

/**
 * The empty metadata means the binding is unscoped and unqualified, so every get() yields a new
 * repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvidesAdRepositoryFactory implements Factory<AdRepository> {
  private final RepositoryModule module;

  private final Provider<MailEndpoints> mailEndpointsProvider;

  private final Provider<MailPreferences> mailPreferencesProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  /**
   * The ad store comes through its own provider, so whether each AdRepository gets a new store
   * depends on how that binding is scoped.
   */
  private final Provider<AdStorage<MailAd, String>> mailAdStoreProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  /**
   * The module method uses this Context only to reach the default SharedPreferences.
   */
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidesAdRepositoryFactory(RepositoryModule module,
      Provider<MailEndpoints> mailEndpointsProvider,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<AccountHelper> accountHelperProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<AdStorage<MailAd, String>> mailAdStoreProvider,
      Provider<AnalyticsTracker> trackerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.mailEndpointsProvider = mailEndpointsProvider;
    this.mailPreferencesProvider = mailPreferencesProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.mailAdStoreProvider = mailAdStoreProvider;
    this.trackerProvider = trackerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdRepository get() {
    // Resolves the providers in field order, endpoints first and context last; an exception from
    // any of them stops the call before the module method runs.
    return providesAdRepository(module, mailEndpointsProvider.get(), mailPreferencesProvider.get(), accountHelperProvider.get(), errorHandlerProvider.get(), requestQueueProvider.get(), mailAdStoreProvider.get(), trackerProvider.get(), contextProvider.get());
  }

  public static RepositoryModule_ProvidesAdRepositoryFactory create(RepositoryModule module,
      Provider<MailEndpoints> mailEndpointsProvider,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<AccountHelper> accountHelperProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<AdStorage<MailAd, String>> mailAdStoreProvider,
      Provider<AnalyticsTracker> trackerProvider, Provider<Context> contextProvider) {
    // Only stores the providers; nothing is resolved until get() is called.
    return new RepositoryModule_ProvidesAdRepositoryFactory(module, mailEndpointsProvider, mailPreferencesProvider, accountHelperProvider, errorHandlerProvider, requestQueueProvider, mailAdStoreProvider, trackerProvider, contextProvider);
  }

  public static AdRepository providesAdRepository(RepositoryModule instance,
      MailEndpoints endpoints, MailPreferences mailPreferences, AccountHelper accountHelper,
      ErrorHandler errorHandler, RequestQueue requestQueue,
      AdStorage<MailAd, String> mailAdStore, AnalyticsTracker analyticsTracker, Context context) {
    // The argument order mirrors RepositoryModule.providesAdRepository exactly, and a null return
    // becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesAdRepository(endpoints, mailPreferences, accountHelper, errorHandler, requestQueue, mailAdStore, analyticsTracker, context));
  }
}
