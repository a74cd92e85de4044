/*
 * Builds and holds the app-wide object graph: the Builder collects modules, the constructor keeps
 * those needed later and calls initialize, which wires one javax.inject.Provider per binding, and
 * the accessors and the MailApplication injector hand out objects from those providers. Bindings
 * wrapped in DoubleCheck are created on their first get() and then shared for the life of this
 * component. The other bindings, and every accessor that calls a module factory method directly,
 * build a fresh object on each request. Building the component runs no module method; the first
 * accessor or injection call creates the whole chain it needs.
 */
package de.elnonix.mail.dagger.component;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.adjust.sdk.AdjustConfig;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.elnonix.consent.ConsentTracker;
import de.elnonix.mail.account.Cid;
import de.elnonix.mail.account.LoginUri;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.app.MailApplication;
import de.elnonix.mail.app.MailApplication_MembersInjector;
import de.elnonix.mail.authenticator.Authenticator;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.client.ObservableAddToBlacklistApiCall;
import de.elnonix.mail.client.PushEndpoints;
import de.elnonix.mail.content.AdStorage;
import de.elnonix.mail.content.DndPushHandler;
import de.elnonix.mail.content.GenericPreference;
import de.elnonix.mail.content.Host;
import de.elnonix.mail.content.IVWSettingsProvider;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.content.RingtoneProvider;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.content.callbacks.HashIdChangedBroadcast;
import de.elnonix.mail.content.entities.RemoteMailFeatures;
import de.elnonix.mail.content.tasks.ClearUserTrailTaskProvider;
import de.elnonix.mail.content.tasks.DndPushScheduler;
import de.elnonix.mail.content.tasks.ObservableClearUserTrailTask;
import de.elnonix.mail.dagger.module.AccountModule;
import de.elnonix.mail.dagger.module.AccountModule_CreateAccountHelperFactory;
import de.elnonix.mail.dagger.module.AccountModule_CreateAccountKeyValueStoreFactory;
import de.elnonix.mail.dagger.module.AccountModule_ProvidesAccountManagerFactory;
import de.elnonix.mail.dagger.module.AccountModule_ProvidesClearUserTrailTaskProviderFactory;
import de.elnonix.mail.dagger.module.AccountModule_ProvidesObservableClearUserTrailTaskFactory;
import de.elnonix.mail.dagger.module.ApiModule;
import de.elnonix.mail.dagger.module.ApiModule_CreateCidStoreFactory;
import de.elnonix.mail.dagger.module.ApiModule_CreateMailApiHostStoreFactory;
import de.elnonix.mail.dagger.module.ApiModule_CreateMailApiProviderFactory;
import de.elnonix.mail.dagger.module.ApiModule_CreateMailEndpointsFactory;
import de.elnonix.mail.dagger.module.ApiModule_CreateOAuthRepositoryFactory;
import de.elnonix.mail.dagger.module.ApiModule_CreatePushEndpointsFactory;
import de.elnonix.mail.dagger.module.ApiModule_CreatePushHostProviderFactory;
import de.elnonix.mail.dagger.module.ApiModule_CreatePushHostStoreFactory;
import de.elnonix.mail.dagger.module.ApiModule_CreatePushalotClientFactory;
import de.elnonix.mail.dagger.module.ApiModule_CreateSelectedEmailAddressStoreFactory;
import de.elnonix.mail.dagger.module.ApiModule_ProvidesErrorReporterFactory;
import de.elnonix.mail.dagger.module.ApiModule_UseCidStoreFactory;
import de.elnonix.mail.dagger.module.ApiModule_UseMailApiEndpointsAsLoginUriProviderFactory;
import de.elnonix.mail.dagger.module.ApiModule_UseSelectedEmailAddressStoreFactory;
import de.elnonix.mail.dagger.module.ApplicationModule;
import de.elnonix.mail.dagger.module.ApplicationModule_CreateCookieFacilityAccordingToApiVersionFactory;
import de.elnonix.mail.dagger.module.ApplicationModule_GetDebugToolFactory;
import de.elnonix.mail.dagger.module.ApplicationModule_ProvideAttemptsProviderFactory;
import de.elnonix.mail.dagger.module.ApplicationModule_ProvideCloudMessagingFactory;
import de.elnonix.mail.dagger.module.ApplicationModule_ProvidePinlockManagerFactory;
import de.elnonix.mail.dagger.module.ApplicationModule_ProvidePinlockProviderFactory;
import de.elnonix.mail.dagger.module.ApplicationModule_ProvidePublishRelayFactory;
import de.elnonix.mail.dagger.module.ApplicationModule_ProvideTextLruCacheFactory;
import de.elnonix.mail.dagger.module.ApplicationModule_ProvidesApiClientFactory;
import de.elnonix.mail.dagger.module.ApplicationModule_ProvidesApplicationContextFactory;
import de.elnonix.mail.dagger.module.ApplicationModule_ProvidesAuthenticatorFactory;
import de.elnonix.mail.dagger.module.ApplicationModule_ProvidesBitmapLruCacheFactory;
import de.elnonix.mail.dagger.module.ApplicationModule_ProvidesContentUriProviderFactory;
import de.elnonix.mail.dagger.module.ApplicationModule_ProvidesDateUtilsFactory;
import de.elnonix.mail.dagger.module.ApplicationModule_ProvidesGsonFactory;
import de.elnonix.mail.dagger.module.ApplicationModule_ProvidesHashIdChangedBroadcastFactory;
import de.elnonix.mail.dagger.module.ApplicationModule_ProvidesImageLoaderFactory;
import de.elnonix.mail.dagger.module.ApplicationModule_ProvidesMailDatabaseFactory;
import de.elnonix.mail.dagger.module.ApplicationModule_ProvidesMailPreferencesFactory;
import de.elnonix.mail.dagger.module.ApplicationModule_ProvidesRestartPhoenixFactory;
import de.elnonix.mail.dagger.module.ApplicationModule_ProvidesVersionFactory;
import de.elnonix.mail.dagger.module.LoggingModule;
import de.elnonix.mail.dagger.module.LoggingModule_ProvidesLeafFactory;
import de.elnonix.mail.dagger.module.NetworkModule;
import de.elnonix.mail.dagger.module.NetworkModule_ProvidesConnectionCheckerFactory;
import de.elnonix.mail.dagger.module.NotificationModule;
import de.elnonix.mail.dagger.module.NotificationModule_ProvidesNotificationHandlerFactory;
import de.elnonix.mail.dagger.module.NotificationModule_ProvidesNotificationInitializerFactory;
import de.elnonix.mail.dagger.module.PreferencesModule;
import de.elnonix.mail.dagger.module.PreferencesModule_CreateDefaultPreferencesFactory;
import de.elnonix.mail.dagger.module.PreferencesModule_CreateIVWSettingsProviderFactory;
import de.elnonix.mail.dagger.module.PreferencesModule_CreatePushSettingsProviderFactory;
import de.elnonix.mail.dagger.module.PreferencesModule_CreateRingtoneProviderFactory;
import de.elnonix.mail.dagger.module.PreferencesModule_CreateSharedPreferencesFactory;
import de.elnonix.mail.dagger.module.PreferencesModule_CreateSharedPreferencesKeyValueStoreFactory;
import de.elnonix.mail.dagger.module.PreferencesModule_CreatedPersistantPreferencesFactory;
import de.elnonix.mail.dagger.module.PreferencesModule_ProvidesDnDPushHandlerFactory;
import de.elnonix.mail.dagger.module.PreferencesModule_ProvidesDndPushSchedulerFactory;
import de.elnonix.mail.dagger.module.PreferencesModule_ProvidesMailFeaturesFactory;
import de.elnonix.mail.dagger.module.PreferencesModule_ProvidesRatingInitCountPreferenceFactory;
import de.elnonix.mail.dagger.module.PreferencesModule_ProvidesRatingShowStateFactory;
import de.elnonix.mail.dagger.module.RepositoryModule;
import de.elnonix.mail.dagger.module.RepositoryModule_ProvidesActionWorkerFactory;
import de.elnonix.mail.dagger.module.RepositoryModule_ProvidesAdRepositoryFactory;
import de.elnonix.mail.dagger.module.RepositoryModule_ProvidesBlockMailTextResourceProviderFactory;
import de.elnonix.mail.dagger.module.RepositoryModule_ProvidesChangeReadStateOfMailTextResourceProviderFactory;
import de.elnonix.mail.dagger.module.RepositoryModule_ProvidesDeleteMailTextResourceProviderFactory;
import de.elnonix.mail.dagger.module.RepositoryModule_ProvidesDeleteOutboxMailTextResourceProviderFactory;
import de.elnonix.mail.dagger.module.RepositoryModule_ProvidesMailActionWorkerFactory;
import de.elnonix.mail.dagger.module.RepositoryModule_ProvidesMailAdStoreFactory;
import de.elnonix.mail.dagger.module.RepositoryModule_ProvidesMailRepositoryFactory;
import de.elnonix.mail.dagger.module.RepositoryModule_ProvidesMoveMailTextResourceProviderFactory;
import de.elnonix.mail.dagger.module.RepositoryModule_ProvidesObservableAddToBlacklistApiCallFactory;
import de.elnonix.mail.dagger.module.RepositoryModule_ProvidesPendingMailActionRepositoryFactory;
import de.elnonix.mail.dagger.module.RepositoryModule_ProvidesRepositoryActionFactory;
import de.elnonix.mail.dagger.module.RepositoryModule_ProvidesRepositoryActionObservableProviderFactory;
import de.elnonix.mail.dagger.module.RequestQueueModule;
import de.elnonix.mail.dagger.module.RequestQueueModule_ProvidesMultipartRequestQueueFactory;
import de.elnonix.mail.dagger.module.RequestQueueModule_ProvidesRequestQueueFactory;
import de.elnonix.mail.dagger.module.SyncModule;
import de.elnonix.mail.dagger.module.SyncModule_ProvidesBatchActionHandlerFactory;
import de.elnonix.mail.dagger.module.SyncModule_ProvidesDeleteMailHandlerFactory;
import de.elnonix.mail.dagger.module.SyncModule_ProvidesFolderUpdateHandlerFactory;
import de.elnonix.mail.dagger.module.SyncModule_ProvidesMailSyncAdapterFactory;
import de.elnonix.mail.dagger.module.SyncModule_ProvidesPendingMailActionHelperFactory;
import de.elnonix.mail.dagger.module.SyncModule_ProvidesSyncronizerFactory;
import de.elnonix.mail.dagger.module.TrackerModule;
import de.elnonix.mail.dagger.module.TrackerModule_CreateAdjustConfigFactory;
import de.elnonix.mail.dagger.module.TrackerModule_CreateAdjustTrackerFactory;
import de.elnonix.mail.dagger.module.TrackerModule_CreateAnalyticsTrackerFactory;
import de.elnonix.mail.dagger.module.TrackerModule_CreateClickTrackingFactory;
import de.elnonix.mail.dagger.module.TrackerModule_CreateConsentTrackerFactory;
import de.elnonix.mail.dagger.module.TrackerModule_CreateFirebaseAnalyticsTrackerFactory;
import de.elnonix.mail.dagger.module.TrackerModule_CreateIvwTrackerFactory;
import de.elnonix.mail.dagger.module.TrackerModule_CreateScreenTrackingFacadeFactory;
import de.elnonix.mail.dagger.module.TrackerModule_CreateTrustedDialogTrackerFactory;
import de.elnonix.mail.errors.ErrorReporter;
import de.elnonix.mail.oauth.OAuthRepository;
import de.elnonix.mail.provider.ContentUriProvider;
import de.elnonix.mail.push.PushalotClient;
import de.elnonix.mail.repository.AdRepository;
import de.elnonix.mail.repository.MailRepository;
import de.elnonix.mail.repository.PendingMailActionRepository;
import de.elnonix.mail.repository.RepositoryAction;
import de.elnonix.mail.repository.RepositoryActionObservableProvider;
import de.elnonix.mail.services.network.model.MailAd;
import de.elnonix.mail.stores.KeyValueStore;
import de.elnonix.mail.sync.MailSyncAdapter;
import de.elnonix.mail.sync.Syncronizer;
import de.elnonix.mail.sync.handlers.ActionWorker;
import de.elnonix.mail.sync.handlers.BatchActionHandler;
import de.elnonix.mail.sync.handlers.DeleteMailHandler;
import de.elnonix.mail.sync.handlers.FolderUpdateHandler;
import de.elnonix.mail.sync.handlers.MailActionWorker;
import de.elnonix.mail.sync.handlers.NotificationHandler;
import de.elnonix.mail.sync.handlers.PendingMailActionHandler;
import de.elnonix.mail.tracking.AdjustTracker;
import de.elnonix.mail.tracking.AnalyticsTracker;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.FirebaseAnalyticsTracker;
import de.elnonix.mail.tracking.IvwTracker;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.mail.tracking.TrustedDialogTracker;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.ui.common.errors.ErrorModule;
import de.elnonix.mail.ui.common.errors.ErrorModule_ProvidesErrorHandlerFactory;
import de.elnonix.mail.ui.common.errors.ErrorModule_ProvidesErrorTextHandlerFactory;
import de.elnonix.mail.ui.common.errors.MailErrorTextMapper;
import de.elnonix.mail.ui.repository.BlockMailTextResourceProvider;
import de.elnonix.mail.ui.repository.ChangeReadStateOfMailTextResourceProvider;
import de.elnonix.mail.ui.repository.DeleteMailTextResourceProvider;
import de.elnonix.mail.ui.repository.DeleteOutboxMailTextResourceProvider;
import de.elnonix.mail.ui.repository.MoveMailTextResourceProvider;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.mail.utils.BitmapLruCache;
import de.elnonix.mail.utils.ConnectionChecker;
import de.elnonix.mail.utils.DateUtils;
import de.elnonix.mail.utils.DebugTools;
import de.elnonix.mail.utils.NotificationInitializer;
import de.elnonix.mail.utils.RestartPhoenix;
import de.elnonix.mail.utils.TextLruCache;
import de.elnonix.mail.utils.cookies.CookieFacility;
import de.elnonix.pinlock.AttemptsProvider;
import de.elnonix.pinlock.CodeProvider;
import de.elnonix.pinlock.PinLockManager;

import javax.inject.Provider;

/**
 * Implements ApplicationComponent by delegating every binding to a module factory class. A binding
 * is shared only if its provider was wrapped with DoubleCheck.provider in initialize. Two
 * components built from two builders therefore hold two unrelated sets of shared objects, such as
 * two MailDatabase or ApiClient instances.
 */
@DaggerGenerated
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every Provider field below is assigned exactly once, inside initialize, and never reassigned.
   * Whether get() returns a shared or a new object depends only on whether initialize wrapped the
   * factory in DoubleCheck, not on the field's name.
   */
  private Provider<AccountHelper> createAccountHelperProvider;

  private Provider<KeyValueStore<String>> createAccountKeyValueStoreProvider;

  private Provider<AdjustConfig> createAdjustConfigProvider;

  private Provider<AdjustTracker> createAdjustTrackerProvider;

  private Provider<AnalyticsTracker> createAnalyticsTrackerProvider;

  private Provider<Store<Cid>> createCidStoreProvider;

  private Provider<ClickTracking> createClickTrackingProvider;

  private Provider<ConsentTracker> createConsentTrackerProvider;

  private Provider<CookieFacility> createCookieFacilityAccordingToApiVersionProvider;

  private Provider<SharedPreferences> createDefaultPreferencesProvider;

  private Provider<FirebaseAnalyticsTracker> createFirebaseAnalyticsTrackerProvider;

  private Provider<IVWSettingsProvider> createIVWSettingsProvider;

  private Provider<IvwTracker> createIvwTrackerProvider;

  private Provider<Store<Host>> createMailApiHostStoreProvider;

  /**
   * The type argument is the project's own de.elnonix.mail.content.Provider, a different interface
   * from the javax.inject.Provider holding it, which is why it is written fully qualified here and
   * in the other fields of this kind.
   */
  private Provider<de.elnonix.mail.content.Provider<Host>> createMailApiProvider;

  private Provider<MailEndpoints> createMailEndpointsProvider;

  private Provider<OAuthRepository> createOAuthRepositoryProvider;

  private Provider<PushEndpoints> createPushEndpointsProvider;

  private Provider<de.elnonix.mail.content.Provider<Host>> createPushHostProvider;

  private Provider<Store<Host>> createPushHostStoreProvider;

  private Provider<PushSettingsProvider> createPushSettingsProvider;

  private Provider<PushalotClient> createPushalotClientProvider;

  private Provider<RingtoneProvider> createRingtoneProvider;

  private Provider<ScreenTracking> createScreenTrackingFacadeProvider;

  private Provider<Store<SelectedEmailAddress>> createSelectedEmailAddressStoreProvider;

  private Provider<KeyValueStore<String>> createSharedPreferencesKeyValueStoreProvider;

  private Provider<SharedPreferences> createSharedPreferencesProvider;

  private Provider<TrustedDialogTracker> createTrustedDialogTrackerProvider;

  /**
   * One of three SharedPreferences bindings, along with createSharedPreferencesProvider and
   * createDefaultPreferencesProvider. All three are unscoped, so each get() calls the module
   * method again. PushSettingsProvider is the only binding here that receives all three.
   */
  private Provider<SharedPreferences> createdPersistantPreferencesProvider;

  private Provider<DebugTools> getDebugToolProvider;

  private Provider<AttemptsProvider> provideAttemptsProvider;

  private Provider<GoogleCloudMessaging> provideCloudMessagingProvider;

  private Provider<PinLockManager> providePinlockManagerProvider;

  private Provider<CodeProvider> providePinlockProvider;

  private Provider<PublishRelay<String>> providePublishRelayProvider;

  private Provider<TextLruCache> provideTextLruCacheProvider;

  private Provider<AccountManager> providesAccountManagerProvider;

  private Provider<ActionWorker> providesActionWorkerProvider;

  private Provider<AdRepository> providesAdRepositoryProvider;

  private Provider<ApiClient> providesApiClientProvider;

  private Provider<Context> providesApplicationContextProvider;

  private Provider<Authenticator> providesAuthenticatorProvider;

  private Provider<BatchActionHandler> providesBatchActionHandlerProvider;

  private Provider<BitmapLruCache> providesBitmapLruCacheProvider;

  private Provider<ClearUserTrailTaskProvider> providesClearUserTrailTaskProvider;

  private Provider<ConnectionChecker> providesConnectionCheckerProvider;

  private Provider<ContentUriProvider> providesContentUriProvider;

  private Provider<DateUtils> providesDateUtilsProvider;

  private Provider<DeleteMailHandler> providesDeleteMailHandlerProvider;

  private Provider<DndPushHandler> providesDnDPushHandlerProvider;

  private Provider<DndPushScheduler> providesDndPushSchedulerProvider;

  private Provider<ErrorHandler> providesErrorHandlerProvider;

  private Provider<ErrorReporter> providesErrorReporterProvider;

  private Provider<MailErrorTextMapper> providesErrorTextHandlerProvider;

  private Provider<FolderUpdateHandler> providesFolderUpdateHandlerProvider;

  private Provider<Gson> providesGsonProvider;

  private Provider<HashIdChangedBroadcast> providesHashIdChangedBroadcastProvider;

  private Provider<ImageLoader> providesImageLoaderProvider;

  private Provider<MailActionWorker> providesMailActionWorkerProvider;

  private Provider<AdStorage<MailAd, String>> providesMailAdStoreProvider;

  private Provider<MailDatabase> providesMailDatabaseProvider;

  private Provider<MailPreferences> providesMailPreferencesProvider;

  private Provider<MailRepository> providesMailRepositoryProvider;

  private Provider<MailSyncAdapter> providesMailSyncAdapterProvider;

  private Provider<RequestQueue> providesMultipartRequestQueueProvider;

  private Provider<NotificationHandler> providesNotificationHandlerProvider;

  private Provider<ObservableClearUserTrailTask> providesObservableClearUserTrailTaskProvider;

  private Provider<PendingMailActionHandler> providesPendingMailActionHelperProvider;

  private Provider<PendingMailActionRepository> providesPendingMailActionRepositoryProvider;

  private Provider<GenericPreference<Integer>> providesRatingInitCountPreferenceProvider;

  private Provider<GenericPreference<Boolean>> providesRatingShowStateProvider;

  private Provider<RequestQueue> providesRequestQueueProvider;

  private Provider<RestartPhoenix> providesRestartPhoenixProvider;

  private Provider<Syncronizer> providesSyncronizerProvider;

  /**
   * Shared version string computed once from the application context. Its only consumer in this
   * component is the Gson binding, so the first Gson request also fixes the version value.
   */
  private Provider<String> providesVersionProvider;

  private Provider<de.elnonix.mail.content.Provider<Cid>> useCidStoreProvider;

  private Provider<de.elnonix.mail.content.Provider<LoginUri>> useMailApiEndpointsAsLoginUriProvider;

  private Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> useSelectedEmailAddressStoreProvider;

  private final DaggerApplicationComponent applicationComponent = this;

  /**
   * The component keeps only these module instances. The accessors that call module factory
   * methods directly, outside initialize, need them. ApplicationModule, SyncModule and
   * RequestQueueModule are held only inside the providers that initialize creates.
   */
  private final TrackerModule trackerModule;

  private final PreferencesModule preferencesModule;

  private final AccountModule accountModule;

  private final ApiModule apiModule;

  private final LoggingModule loggingModule;

  private final RepositoryModule repositoryModule;

  private final NetworkModule networkModule;

  private final ErrorModule errorModule;

  private final NotificationModule notificationModule;

  /**
   * Called only from Builder.build, which guarantees a non-null ApplicationModule and fills every
   * other module with a default instance, so none of these arguments is null.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModule, TrackerModule trackerModule, SyncModule syncModule, PreferencesModule preferencesModule, ApiModule apiModule, AccountModule accountModule, RepositoryModule repositoryModule, LoggingModule loggingModule, NetworkModule networkModule, RequestQueueModule requestQueueModule, ErrorModule errorModule, NotificationModule notificationModule) {
    this.trackerModule = trackerModule;
    this.preferencesModule = preferencesModule;
    this.accountModule = accountModule;
    this.apiModule = apiModule;
    this.loggingModule = loggingModule;
    this.repositoryModule = repositoryModule;
    this.networkModule = networkModule;
    this.errorModule = errorModule;
    this.notificationModule = notificationModule;
    // initialize reads its parameters rather than the fields, so the field assignments above do
    // not have to come first for wiring. The fields must still be set before any accessor runs,
    // and both happen before the constructor returns.
    initialize(applicationModule, trackerModule, syncModule, preferencesModule, apiModule, accountModule, repositoryModule, loggingModule, networkModule, requestQueueModule, errorModule, notificationModule);
  }

  /**
   * Entry point for creating the component. Only ApplicationModule can be supplied from outside;
   * build() creates every other module itself.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calls the same module method as createSharedPreferencesProvider, but directly, so each call
   * yields a new result. Its only caller is getSharedPreferenceStore.
   */
  private SharedPreferences preferencesSharedSharedPreferences() {
    return PreferencesModule_CreateSharedPreferencesFactory.createSharedPreferences(preferencesModule, providesApplicationContextProvider.get());
  }

  /**
   * This and the four text-resource methods below each pass the shared application context to a
   * RepositoryModule factory method on every call. Each RepositoryActionObservableProvider built
   * by repositoryActionObservableProvider therefore gets five new text-resource objects.
   */
  private DeleteMailTextResourceProvider deleteMailTextResourceProvider() {
    return RepositoryModule_ProvidesDeleteMailTextResourceProviderFactory.providesDeleteMailTextResourceProvider(repositoryModule, providesApplicationContextProvider.get());
  }

  private MoveMailTextResourceProvider moveMailTextResourceProvider() {
    return RepositoryModule_ProvidesMoveMailTextResourceProviderFactory.providesMoveMailTextResourceProvider(repositoryModule, providesApplicationContextProvider.get());
  }

  private ChangeReadStateOfMailTextResourceProvider changeReadStateOfMailTextResourceProvider() {
    return RepositoryModule_ProvidesChangeReadStateOfMailTextResourceProviderFactory.providesChangeReadStateOfMailTextResourceProvider(repositoryModule, providesApplicationContextProvider.get());
  }

  /**
   * Asking for this forces creation of the shared ApiClient if it does not yet exist, together
   * with its 14 injected dependencies and everything they depend on.
   */
  private ObservableAddToBlacklistApiCall<String> observableAddToBlacklistApiCallOfString() {
    return RepositoryModule_ProvidesObservableAddToBlacklistApiCallFactory.providesObservableAddToBlacklistApiCall(repositoryModule, providesApiClientProvider.get());
  }

  private BlockMailTextResourceProvider blockMailTextResourceProvider() {
    return RepositoryModule_ProvidesBlockMailTextResourceProviderFactory.providesBlockMailTextResourceProvider(repositoryModule, providesApplicationContextProvider.get());
  }

  private DeleteOutboxMailTextResourceProvider deleteOutboxMailTextResourceProvider() {
    return RepositoryModule_ProvidesDeleteOutboxMailTextResourceProviderFactory.providesDeleteOutboxMailTextResourceProvider(repositoryModule, providesApplicationContextProvider.get());
  }

  /**
   * Assembles the ten arguments the module needs on every call. Five come from fresh private
   * helpers, two from the shared content-URI and selected-address providers, and the
   * MailRepository and PendingMailActionRepository from the public accessors, which also build new
   * objects each time.
   */
  private RepositoryActionObservableProvider repositoryActionObservableProvider() {
    return RepositoryModule_ProvidesRepositoryActionObservableProviderFactory.providesRepositoryActionObservableProvider(repositoryModule, providesMailRepository(), providesPendingMailActionRepository(), providesContentUriProvider.get(), useSelectedEmailAddressStoreProvider.get(), deleteMailTextResourceProvider(), moveMailTextResourceProvider(), changeReadStateOfMailTextResourceProvider(), observableAddToBlacklistApiCallOfString(), blockMailTextResourceProvider(), deleteOutboxMailTextResourceProvider());
  }

  /**
   * Same binding as the providesMailAdStoreProvider field. This form is used by the direct
   * providesAdRepository accessor, while the field form is used by the provider-based AdRepository
   * binding that feeds the shared objects.
   */
  private AdStorage<MailAd, String> adStorageOfMailAdAndString() {
    return RepositoryModule_ProvidesMailAdStoreFactory.providesMailAdStore(repositoryModule, providesMailDatabaseProvider.get(), createSelectedEmailAddressStoreProvider.get());
  }

  /**
   * Same module method as providesErrorTextHandlerProvider. It is called directly here so that
   * providesErrorHandler can build its mapper without going through a Provider. It runs once per
   * ErrorHandler built.
   */
  private MailErrorTextMapper mailErrorTextMapper() {
    return ErrorModule_ProvidesErrorTextHandlerFactory.providesErrorTextHandler(errorModule, providesApplicationContextProvider.get());
  }

  /**
   * Builds a new ActionWorker per call from the shared database and the shared ApiClient. Only
   * providesMailActionWorker uses it.
   */
  private ActionWorker actionWorker() {
    return RepositoryModule_ProvidesActionWorkerFactory.providesActionWorker(repositoryModule, providesMailDatabaseProvider.get(), providesApiClientProvider.get());
  }

  /**
   * Only creates and links providers; no get() is called here, so no module method runs yet. A
   * factory keeps the Provider reference it receives, so each statement must come after the
   * providers it passes on. Moving a line earlier than one of its dependencies would hand that
   * factory a null provider, which would fail on first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModule, final TrackerModule trackerModule, final SyncModule syncModule, final PreferencesModule preferencesModule, final ApiModule apiModule, final AccountModule accountModule, final RepositoryModule repositoryModule, final LoggingModule loggingModule, final NetworkModule networkModule, final RequestQueueModule requestQueueModule, final ErrorModule errorModule, final NotificationModule notificationModule) {
    // Every Context-dependent binding below reads this one shared context, so it is wired first.
    this.providesApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvidesApplicationContextFactory.create(applicationModule));

    this.providesMailPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvidesMailPreferencesFactory.create(applicationModule, providesApplicationContextProvider));

    this.createFirebaseAnalyticsTrackerProvider = DoubleCheck.provider(TrackerModule_CreateFirebaseAnalyticsTrackerFactory.create(trackerModule, providesApplicationContextProvider, providesMailPreferencesProvider));

    // Unscoped, so IVWSettingsProvider, DndPushHandler, PushSettingsProvider and RingtoneProvider
    // each receive the result of a separate module call when they are first created.
    this.createDefaultPreferencesProvider = PreferencesModule_CreateDefaultPreferencesFactory.create(preferencesModule, providesApplicationContextProvider);

    this.createIVWSettingsProvider = DoubleCheck.provider(PreferencesModule_CreateIVWSettingsProviderFactory.create(preferencesModule, createDefaultPreferencesProvider));

    this.createIvwTrackerProvider = DoubleCheck.provider(TrackerModule_CreateIvwTrackerFactory.create(trackerModule, providesApplicationContextProvider, createIVWSettingsProvider));

    this.createAdjustConfigProvider = DoubleCheck.provider(TrackerModule_CreateAdjustConfigFactory.create(trackerModule, providesApplicationContextProvider));

    this.createAdjustTrackerProvider = DoubleCheck.provider(TrackerModule_CreateAdjustTrackerFactory.create(trackerModule, createAdjustConfigProvider, providesMailPreferencesProvider));

    this.createTrustedDialogTrackerProvider = DoubleCheck.provider(TrackerModule_CreateTrustedDialogTrackerFactory.create(trackerModule, providesMailPreferencesProvider));

    // Left unscoped, so ScreenTracking, ClickTracking and AdRepository each get the result of
    // their own module call. All of them wrap the same shared FirebaseAnalyticsTracker.
    this.createAnalyticsTrackerProvider = TrackerModule_CreateAnalyticsTrackerFactory.create(trackerModule, createFirebaseAnalyticsTrackerProvider);

    this.createScreenTrackingFacadeProvider = DoubleCheck.provider(TrackerModule_CreateScreenTrackingFacadeFactory.create(trackerModule, createAnalyticsTrackerProvider, createIvwTrackerProvider));

    this.createClickTrackingProvider = DoubleCheck.provider(TrackerModule_CreateClickTrackingFactory.create(trackerModule, createAnalyticsTrackerProvider));

    this.providesMailDatabaseProvider = DoubleCheck.provider(ApplicationModule_ProvidesMailDatabaseFactory.create(applicationModule, providesApplicationContextProvider));

    // This chain of unscoped bindings runs from SharedPreferences to key-value store, host store
    // and host Provider. A shared consumer such as CookieFacility or MailEndpoints captures one
    // complete chain at its own creation, while getMailHostStore builds an independent chain each
    // time.
    this.createSharedPreferencesProvider = PreferencesModule_CreateSharedPreferencesFactory.create(preferencesModule, providesApplicationContextProvider);

    this.createSharedPreferencesKeyValueStoreProvider = PreferencesModule_CreateSharedPreferencesKeyValueStoreFactory.create(preferencesModule, createSharedPreferencesProvider);

    this.createMailApiHostStoreProvider = ApiModule_CreateMailApiHostStoreFactory.create(apiModule, createSharedPreferencesKeyValueStoreProvider);

    this.createMailApiProvider = ApiModule_CreateMailApiProviderFactory.create(apiModule, createMailApiHostStoreProvider);

    // Shared cookie handling. It feeds AccountHelper, ErrorReporter, ApiClient and MailApplication
    // injection, so all of them see the same instance.
    this.createCookieFacilityAccordingToApiVersionProvider = DoubleCheck.provider(ApplicationModule_CreateCookieFacilityAccordingToApiVersionFactory.create(applicationModule, providesApplicationContextProvider, createMailApiProvider));

    this.providesAccountManagerProvider = DoubleCheck.provider(AccountModule_ProvidesAccountManagerFactory.create(accountModule, providesApplicationContextProvider));

    // AccountHelper is the most widely shared object here: pin lock, Cid and selected-address
    // stores, the clear-user-trail task, AdRepository, ApiClient, MailSyncAdapter, Syncronizer and
    // Authenticator all receive this one instance. Creating it also creates the database,
    // MailPreferences, CookieFacility and AccountManager.
    this.createAccountHelperProvider = DoubleCheck.provider(AccountModule_CreateAccountHelperFactory.create(accountModule, providesMailDatabaseProvider, providesMailPreferencesProvider, createCookieFacilityAccordingToApiVersionProvider, providesAccountManagerProvider));

    this.providePinlockProvider = DoubleCheck.provider(ApplicationModule_ProvidePinlockProviderFactory.create(applicationModule, createAccountHelperProvider));

    this.provideAttemptsProvider = DoubleCheck.provider(ApplicationModule_ProvideAttemptsProviderFactory.create(applicationModule, createAccountHelperProvider));

    this.providesRestartPhoenixProvider = DoubleCheck.provider(ApplicationModule_ProvidesRestartPhoenixFactory.create(applicationModule, providesApplicationContextProvider));

    this.createdPersistantPreferencesProvider = PreferencesModule_CreatedPersistantPreferencesFactory.create(preferencesModule, providesApplicationContextProvider);

    this.providesDndPushSchedulerProvider = DoubleCheck.provider(PreferencesModule_ProvidesDndPushSchedulerFactory.create(preferencesModule, providesApplicationContextProvider));

    this.providesDnDPushHandlerProvider = DoubleCheck.provider(PreferencesModule_ProvidesDnDPushHandlerFactory.create(preferencesModule, createDefaultPreferencesProvider, providesDndPushSchedulerProvider));

    this.createPushSettingsProvider = DoubleCheck.provider(PreferencesModule_CreatePushSettingsProviderFactory.create(preferencesModule, createSharedPreferencesProvider, createDefaultPreferencesProvider, createdPersistantPreferencesProvider, providesDnDPushHandlerProvider));

    this.providesRequestQueueProvider = DoubleCheck.provider(RequestQueueModule_ProvidesRequestQueueFactory.create(requestQueueModule, providesApplicationContextProvider));

    // The push host store takes only the module, unlike the mail host store, which is built from
    // the shared-preferences key-value store. Both it and the host Provider above it are unscoped,
    // but PushEndpoints is shared and so keeps the first pair it gets.
    this.createPushHostStoreProvider = ApiModule_CreatePushHostStoreFactory.create(apiModule);

    this.createPushHostProvider = ApiModule_CreatePushHostProviderFactory.create(apiModule, createPushHostStoreProvider);

    this.createPushEndpointsProvider = DoubleCheck.provider(ApiModule_CreatePushEndpointsFactory.create(apiModule, createPushHostProvider));

    // Unscoped: the Cid store and the selected-address store are each created with their own
    // result of this module call, both derived from the same shared AccountHelper.
    this.createAccountKeyValueStoreProvider = AccountModule_CreateAccountKeyValueStoreFactory.create(accountModule, createAccountHelperProvider);

    // Shared Store of Cid. getCidStore returns it directly, and useCidStoreProvider wraps it for
    // the read-side consumers: Pushalot, MailEndpoints and MailSyncAdapter.
    this.createCidStoreProvider = DoubleCheck.provider(ApiModule_CreateCidStoreFactory.create(apiModule, createAccountHelperProvider, createAccountKeyValueStoreProvider));

    this.useCidStoreProvider = DoubleCheck.provider(ApiModule_UseCidStoreFactory.create(apiModule, createCidStoreProvider));

    this.createPushalotClientProvider = DoubleCheck.provider(ApiModule_CreatePushalotClientFactory.create(apiModule, providesApplicationContextProvider, providesRequestQueueProvider, createPushEndpointsProvider, createPushSettingsProvider, useCidStoreProvider));

    this.providesClearUserTrailTaskProvider = DoubleCheck.provider(AccountModule_ProvidesClearUserTrailTaskProviderFactory.create(accountModule, providesApplicationContextProvider, providesRestartPhoenixProvider, createAccountHelperProvider, createPushSettingsProvider, createPushalotClientProvider));

    // A single shared String relay. ObservableClearUserTrailTask, PinLockManager and
    // providesStringPublishRelay all get this same instance, so a value emitted by one is seen by
    // subscribers of the others.
    this.providePublishRelayProvider = DoubleCheck.provider(ApplicationModule_ProvidePublishRelayFactory.create(applicationModule));

    this.providesObservableClearUserTrailTaskProvider = DoubleCheck.provider(AccountModule_ProvidesObservableClearUserTrailTaskFactory.create(accountModule, providesClearUserTrailTaskProvider, providePublishRelayProvider));

    // PinLockManager is created after every one of its five dependencies. This includes the
    // clear-user-trail task, which in turn needs Pushalot and push settings, so the first
    // providesPinlockManager call can create a large part of the push and account graph.
    this.providePinlockManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidePinlockManagerFactory.create(applicationModule, createAccountHelperProvider, providePinlockProvider, provideAttemptsProvider, providesObservableClearUserTrailTaskProvider, providePublishRelayProvider));

    this.createMailEndpointsProvider = DoubleCheck.provider(ApiModule_CreateMailEndpointsFactory.create(apiModule, createMailApiProvider, useCidStoreProvider));

    // The login URI Provider is derived from the shared MailEndpoints, which itself reads the mail
    // API host and the Cid provider.
    this.useMailApiEndpointsAsLoginUriProvider = DoubleCheck.provider(ApiModule_UseMailApiEndpointsAsLoginUriProviderFactory.create(apiModule, createMailEndpointsProvider));

    this.providesMultipartRequestQueueProvider = DoubleCheck.provider(RequestQueueModule_ProvidesMultipartRequestQueueFactory.create(requestQueueModule, providesApplicationContextProvider));

    this.createSelectedEmailAddressStoreProvider = DoubleCheck.provider(ApiModule_CreateSelectedEmailAddressStoreFactory.create(apiModule, createAccountHelperProvider, createAccountKeyValueStoreProvider));

    this.providesHashIdChangedBroadcastProvider = DoubleCheck.provider(ApplicationModule_ProvidesHashIdChangedBroadcastFactory.create(applicationModule, providesApplicationContextProvider));

    this.useSelectedEmailAddressStoreProvider = DoubleCheck.provider(ApiModule_UseSelectedEmailAddressStoreFactory.create(apiModule, createSelectedEmailAddressStoreProvider));

    // Shared ErrorReporter. Every ErrorHandler, including the new ones from providesErrorHandler,
    // wraps this same reporter.
    this.providesErrorReporterProvider = DoubleCheck.provider(ApiModule_ProvidesErrorReporterFactory.create(apiModule, providesApplicationContextProvider, providesRequestQueueProvider, createCookieFacilityAccordingToApiVersionProvider, createMailEndpointsProvider, useSelectedEmailAddressStoreProvider));

    this.providesErrorTextHandlerProvider = ErrorModule_ProvidesErrorTextHandlerFactory.create(errorModule, providesApplicationContextProvider);

    // Unscoped: each consumer that is created (AdRepository, ApiClient, BatchActionHandler,
    // MailActionWorker, Authenticator) receives its own ErrorHandler and its own
    // MailErrorTextMapper, all sharing the one ErrorReporter.
    this.providesErrorHandlerProvider = ErrorModule_ProvidesErrorHandlerFactory.create(errorModule, providesErrorReporterProvider, providesErrorTextHandlerProvider);

    this.providesMailAdStoreProvider = RepositoryModule_ProvidesMailAdStoreFactory.create(repositoryModule, providesMailDatabaseProvider, createSelectedEmailAddressStoreProvider);

    // Unscoped. ApiClient, FolderUpdateHandler, MailSyncAdapter and each MailRepository capture
    // different AdRepository objects, and none of them is the one providesAdRepository returns.
    // Any state kept inside an AdRepository is therefore not shared between these holders.
    this.providesAdRepositoryProvider = RepositoryModule_ProvidesAdRepositoryFactory.create(repositoryModule, createMailEndpointsProvider, providesMailPreferencesProvider, createAccountHelperProvider, providesErrorHandlerProvider, providesRequestQueueProvider, providesMailAdStoreProvider, createAnalyticsTrackerProvider, providesApplicationContextProvider);

    this.providesVersionProvider = DoubleCheck.provider(ApplicationModule_ProvidesVersionFactory.create(applicationModule, providesApplicationContextProvider));

    this.providesGsonProvider = DoubleCheck.provider(ApplicationModule_ProvidesGsonFactory.create(applicationModule, providesVersionProvider));

    this.createOAuthRepositoryProvider = DoubleCheck.provider(ApiModule_CreateOAuthRepositoryFactory.create(apiModule, createSharedPreferencesKeyValueStoreProvider));

    // Shared ApiClient with 15 dependencies, all wired above. Its first get() creates or reuses
    // every one of them, including a new AdRepository and ErrorHandler that it then keeps.
    this.providesApiClientProvider = DoubleCheck.provider(ApplicationModule_ProvidesApiClientFactory.create(applicationModule, providesApplicationContextProvider, providesMailDatabaseProvider, providesMailPreferencesProvider, providesMultipartRequestQueueProvider, providesRequestQueueProvider, createAccountHelperProvider, createCookieFacilityAccordingToApiVersionProvider, createSelectedEmailAddressStoreProvider, createMailEndpointsProvider, providesHashIdChangedBroadcastProvider, providesAdRepositoryProvider, providesGsonProvider, providesErrorHandlerProvider, createOAuthRepositoryProvider));

    // Unscoped; FolderUpdateHandler and PendingMailActionHandler each hold the result of a
    // separate module call.
    this.providesConnectionCheckerProvider = NetworkModule_ProvidesConnectionCheckerFactory.create(networkModule, providesApplicationContextProvider);

    this.providesFolderUpdateHandlerProvider = DoubleCheck.provider(SyncModule_ProvidesFolderUpdateHandlerFactory.create(syncModule, providesApplicationContextProvider, providesApiClientProvider, providesMailPreferencesProvider, createPushSettingsProvider, useSelectedEmailAddressStoreProvider, providesConnectionCheckerProvider, providesAdRepositoryProvider));

    this.providesActionWorkerProvider = RepositoryModule_ProvidesActionWorkerFactory.create(repositoryModule, providesMailDatabaseProvider, providesApiClientProvider);

    // Needs no dependency besides the module. It is shared, so BatchActionHandler and anything
    // else holding it see one instance.
    this.providesDeleteMailHandlerProvider = DoubleCheck.provider(SyncModule_ProvidesDeleteMailHandlerFactory.create(syncModule));

    this.createRingtoneProvider = DoubleCheck.provider(PreferencesModule_CreateRingtoneProviderFactory.create(preferencesModule, providesApplicationContextProvider, createDefaultPreferencesProvider));

    // Unscoped NotificationHandler. BatchActionHandler keeps one, and each MailActionWorker gets
    // another, all reading the shared RingtoneProvider.
    this.providesNotificationHandlerProvider = NotificationModule_ProvidesNotificationHandlerFactory.create(notificationModule, providesApplicationContextProvider, createRingtoneProvider);

    this.providesBatchActionHandlerProvider = DoubleCheck.provider(SyncModule_ProvidesBatchActionHandlerFactory.create(syncModule, providesMailDatabaseProvider, providesMailPreferencesProvider, providesApiClientProvider, providesDeleteMailHandlerProvider, providesErrorHandlerProvider, providesNotificationHandlerProvider));

    this.providesPendingMailActionRepositoryProvider = RepositoryModule_ProvidesPendingMailActionRepositoryFactory.create(repositoryModule, providesMailDatabaseProvider);

    this.providesMailRepositoryProvider = RepositoryModule_ProvidesMailRepositoryFactory.create(repositoryModule, providesMailDatabaseProvider, providesAdRepositoryProvider);

    // Unscoped, but the shared PendingMailActionHandler below captures exactly one
    // MailActionWorker when it is first created. Calls to providesMailActionWorker return
    // different workers.
    this.providesMailActionWorkerProvider = RepositoryModule_ProvidesMailActionWorkerFactory.create(repositoryModule, providesActionWorkerProvider, providesBatchActionHandlerProvider, providesErrorHandlerProvider, providesNotificationHandlerProvider, providesPendingMailActionRepositoryProvider, providesMailRepositoryProvider);

    this.providesPendingMailActionHelperProvider = DoubleCheck.provider(SyncModule_ProvidesPendingMailActionHelperFactory.create(syncModule, providesApplicationContextProvider, providesConnectionCheckerProvider, useSelectedEmailAddressStoreProvider, providesMailActionWorkerProvider));

    // Shared sync adapter with eleven dependencies. Its first get() creates ApiClient,
    // FolderUpdateHandler, PendingMailActionHandler and the trackers they reach, unless they
    // already exist.
    this.providesMailSyncAdapterProvider = DoubleCheck.provider(SyncModule_ProvidesMailSyncAdapterFactory.create(syncModule, providesApplicationContextProvider, providesMailDatabaseProvider, providesMailPreferencesProvider, providesApiClientProvider, useCidStoreProvider, useSelectedEmailAddressStoreProvider, providesFolderUpdateHandlerProvider, providesPendingMailActionHelperProvider, createAccountHelperProvider, providesAdRepositoryProvider, createTrustedDialogTrackerProvider));

    // Both rating preferences are shared and both read the unscoped SharedPreferences binding.
    // Each captures the result of its own module call.
    this.providesRatingInitCountPreferenceProvider = DoubleCheck.provider(PreferencesModule_ProvidesRatingInitCountPreferenceFactory.create(preferencesModule, createSharedPreferencesProvider));

    this.providesRatingShowStateProvider = DoubleCheck.provider(PreferencesModule_ProvidesRatingShowStateFactory.create(preferencesModule, createSharedPreferencesProvider));

    this.providesSyncronizerProvider = DoubleCheck.provider(SyncModule_ProvidesSyncronizerFactory.create(syncModule, createAccountHelperProvider));

    this.providesAuthenticatorProvider = DoubleCheck.provider(ApplicationModule_ProvidesAuthenticatorFactory.create(applicationModule, providesApplicationContextProvider, createAccountHelperProvider, createOAuthRepositoryProvider, providesErrorHandlerProvider));

    this.provideCloudMessagingProvider = DoubleCheck.provider(ApplicationModule_ProvideCloudMessagingFactory.create(applicationModule, providesApplicationContextProvider));

    this.getDebugToolProvider = DoubleCheck.provider(ApplicationModule_GetDebugToolFactory.create(applicationModule));

    // Shared ConsentTracker that reaches the same Adjust, IVW, Firebase and trusted-dialog tracker
    // instances that the other bindings use. MailApplication receives it through injectTracker.
    this.createConsentTrackerProvider = DoubleCheck.provider(TrackerModule_CreateConsentTrackerFactory.create(trackerModule, providesApplicationContextProvider, createAdjustTrackerProvider, createIvwTrackerProvider, createIVWSettingsProvider, createFirebaseAnalyticsTrackerProvider, createTrustedDialogTrackerProvider));

    this.provideTextLruCacheProvider = DoubleCheck.provider(ApplicationModule_ProvideTextLruCacheFactory.create(applicationModule));

    this.providesContentUriProvider = DoubleCheck.provider(ApplicationModule_ProvidesContentUriProviderFactory.create(applicationModule));

    this.providesBitmapLruCacheProvider = DoubleCheck.provider(ApplicationModule_ProvidesBitmapLruCacheFactory.create(applicationModule));

    // The shared ImageLoader uses the shared main RequestQueue, not the multipart queue, and the
    // shared BitmapLruCache that providesBitmapLruCache also returns.
    this.providesImageLoaderProvider = DoubleCheck.provider(ApplicationModule_ProvidesImageLoaderFactory.create(applicationModule, providesRequestQueueProvider, providesBitmapLruCacheProvider));

    this.providesDateUtilsProvider = DoubleCheck.provider(ApplicationModule_ProvidesDateUtilsFactory.create(applicationModule, providesApplicationContextProvider));
  }

  @Override
  public AnalyticsTracker providesGoogleAnalyticsTracker() {
    // Calls the module method directly, so each call returns a new AnalyticsTracker around the
    // shared FirebaseAnalyticsTracker. It is also used inside providesAdRepository.
    return TrackerModule_CreateAnalyticsTrackerFactory.createAnalyticsTracker(trackerModule, createFirebaseAnalyticsTrackerProvider.get());
  }

  @Override
  public IVWSettingsProvider getIVWSettingsProvider() {
    // DoubleCheck-backed, as are most accessors that only call get(). On DoubleCheck's first get()
    // the module method runs under a lock and its result is cached; if that method throws, nothing
    // is cached and the next call tries again.
    return createIVWSettingsProvider.get();
  }

  @Override
  public ScreenTracking getScreenTracking() {
    return createScreenTrackingFacadeProvider.get();
  }

  @Override
  public ClickTracking getClickTracking() {
    return createClickTrackingProvider.get();
  }

  public KeyValueStore<String> getSharedPreferenceStore() {
    return PreferencesModule_CreateSharedPreferencesKeyValueStoreFactory.createSharedPreferencesKeyValueStore(preferencesModule, preferencesSharedSharedPreferences());
  }

  /**
   * Each call produces a fresh host store over a fresh key-value store. injectMailApplication
   * relies on this for the host store it hands to MailApplication.
   */
  public Store<Host> getMailHostStore() {
    return ApiModule_CreateMailApiHostStoreFactory.createMailApiHostStore(apiModule, getSharedPreferenceStore());
  }

  @Override
  public PinLockManager providesPinlockManager() {
    return providePinlockManagerProvider.get();
  }

  @Override
  public PushalotClient getPushalotClient() {
    return createPushalotClientProvider.get();
  }

  @Override
  public de.elnonix.mail.content.Provider<LoginUri> getLoginUriProvider() {
    return useMailApiEndpointsAsLoginUriProvider.get();
  }

  @Override
  public MailEndpoints getMailApiEndpoints() {
    return createMailEndpointsProvider.get();
  }

  @Override
  public Context providesApplicationContext() {
    return providesApplicationContextProvider.get();
  }

  @Override
  public CookieFacility provideCookieFacility() {
    return createCookieFacilityAccordingToApiVersionProvider.get();
  }

  @Override
  public MailSyncAdapter providesMailSyncAdapter() {
    return providesMailSyncAdapterProvider.get();
  }

  @Override
  public AccountHelper providesAccountHelper() {
    return createAccountHelperProvider.get();
  }

  @Override
  public Store<Cid> getCidStore() {
    // getCidStore and getCidProvider both return shared objects, and the Provider is built over
    // this same store, so values written through the store are the ones the Provider reads.
    return createCidStoreProvider.get();
  }

  @Override
  public de.elnonix.mail.content.Provider<Cid> getCidProvider() {
    return useCidStoreProvider.get();
  }

  @Override
  public Store<SelectedEmailAddress> getSelectedEmailAddressStore() {
    // Same pairing as the Cid accessors: the Store returned here is the one behind
    // getSelectedEmailAddressProvider, and also the one given to the ad storage and ApiClient.
    return createSelectedEmailAddressStoreProvider.get();
  }

  @Override
  public de.elnonix.mail.content.Provider<SelectedEmailAddress> getSelectedEmailAddressProvider() {
    return useSelectedEmailAddressStoreProvider.get();
  }

  @Override
  public GenericPreference<Integer> providesRatingInitCountPreference() {
    return providesRatingInitCountPreferenceProvider.get();
  }

  @Override
  public GenericPreference<Boolean> providesRatingShowState() {
    return providesRatingShowStateProvider.get();
  }

  @Override
  public Syncronizer providesSynchronizer() {
    return providesSyncronizerProvider.get();
  }

  @Override
  public Authenticator providesAuthenticator() {
    return providesAuthenticatorProvider.get();
  }

  @Override
  public GoogleCloudMessaging getCloudMessaging() {
    return provideCloudMessagingProvider.get();
  }

  @Override
  public PushSettingsProvider getPushSettingsProvider() {
    return createPushSettingsProvider.get();
  }

  @Override
  public DndPushHandler providesDnDPushHandler() {
    return providesDnDPushHandlerProvider.get();
  }

  @Override
  public RingtoneProvider getRingtoneProvider() {
    return createRingtoneProvider.get();
  }

  @Override
  public DebugTools provideDebugTools() {
    return getDebugToolProvider.get();
  }

  @Override
  public ErrorReporter getErrorReporter() {
    return providesErrorReporterProvider.get();
  }

  @Override
  public void inject(MailApplication mailApplication) {
    // The interface entry point for field injection. It only forwards to injectMailApplication and
    // drops the returned instance.
    injectMailApplication(mailApplication);
  }

  @Override
  public MailDatabase provideMailDatabase() {
    return providesMailDatabaseProvider.get();
  }

  @Override
  public MailRepository providesMailRepository() {
    // Builds a new MailRepository each call, together with a whole new AdRepository chain
    // (ErrorHandler, mapper, ad storage, analytics tracker), over the shared database.
    return RepositoryModule_ProvidesMailRepositoryFactory.providesMailRepository(repositoryModule, providesMailDatabaseProvider.get(), providesAdRepository());
  }

  @Override
  public PendingMailActionRepository providesPendingMailActionRepository() {
    // New repository per call over the shared MailDatabase; the provider-based binding of the same
    // type, used by MailActionWorker, is unscoped as well.
    return RepositoryModule_ProvidesPendingMailActionRepositoryFactory.providesPendingMailActionRepository(repositoryModule, providesMailDatabaseProvider.get());
  }

  @Override
  public ApiClient providesApiClient() {
    return providesApiClientProvider.get();
  }

  @Override
  public TextLruCache providesTextLruCache() {
    return provideTextLruCacheProvider.get();
  }

  @Override
  public ContentUriProvider providesContentUriProvider() {
    return providesContentUriProvider.get();
  }

  @Override
  public ObservableClearUserTrailTask providesObservableClearUserTrailTask() {
    return providesObservableClearUserTrailTaskProvider.get();
  }

  @Override
  public RequestQueue providesRequestQueue() {
    return providesRequestQueueProvider.get();
  }

  @Override
  public RepositoryAction providesRepositoryAction() {
    // Everything under this call is rebuilt. One call makes 15 module-method calls:
    // RepositoryAction, its observable provider, MailRepository, AdRepository, ErrorHandler,
    // MailErrorTextMapper, AdStorage, AnalyticsTracker, PendingMailActionRepository, five
    // text-resource providers and the blacklist API call. Only singletons such as the database,
    // ApiClient and ContentUriProvider are reused.
    return RepositoryModule_ProvidesRepositoryActionFactory.providesRepositoryAction(repositoryModule, repositoryActionObservableProvider());
  }

  @Override
  public BitmapLruCache providesBitmapLruCache() {
    return providesBitmapLruCacheProvider.get();
  }

  @Override
  public MailPreferences providesMailPreferences() {
    return providesMailPreferencesProvider.get();
  }

  @Override
  public ImageLoader providesImageLoader() {
    return providesImageLoaderProvider.get();
  }

  @Override
  public DateUtils providesDateUtils() {
    return providesDateUtilsProvider.get();
  }

  @Override
  public PublishRelay<String> providesStringPublishRelay() {
    return providePublishRelayProvider.get();
  }

  @Override
  public AdRepository providesAdRepository() {
    // Mirrors providesAdRepositoryProvider with direct calls. Shared dependencies come from their
    // providers, while the ErrorHandler, ad storage and analytics tracker are new for each call,
    // so two calls never return the same AdRepository.
    return RepositoryModule_ProvidesAdRepositoryFactory.providesAdRepository(repositoryModule, createMailEndpointsProvider.get(), providesMailPreferencesProvider.get(), createAccountHelperProvider.get(), providesErrorHandler(), providesRequestQueueProvider.get(), adStorageOfMailAdAndString(), providesGoogleAnalyticsTracker(), providesApplicationContextProvider.get());
  }

  @Override
  public ErrorHandler providesErrorHandler() {
    // New ErrorHandler and new MailErrorTextMapper per call, both around the shared ErrorReporter.
    return ErrorModule_ProvidesErrorHandlerFactory.providesErrorHandler(errorModule, providesErrorReporterProvider.get(), mailErrorTextMapper());
  }

  @Override
  public MailActionWorker providesMailActionWorker() {
    // Not the worker held by PendingMailActionHandler. One call makes 12 module-method calls:
    // ActionWorker, ErrorHandler and mapper, NotificationHandler, PendingMailActionRepository, the
    // six-call MailRepository chain, and MailActionWorker itself. BatchActionHandler is the only
    // shared object it uses that has its own scope.
    return RepositoryModule_ProvidesMailActionWorkerFactory.providesMailActionWorker(repositoryModule, actionWorker(), providesBatchActionHandlerProvider.get(), providesErrorHandler(), providesNotificationHandler(), providesPendingMailActionRepository(), providesMailRepository());
  }

  @Override
  public NotificationInitializer providesNotificationInitializer() {
    // New NotificationInitializer per call, always over the shared Pushalot client and shared push
    // settings, so the first call may create the push graph.
    return NotificationModule_ProvidesNotificationInitializerFactory.providesNotificationInitializer(notificationModule, providesApplicationContextProvider.get(), createPushalotClientProvider.get(), createPushSettingsProvider.get());
  }

  /**
   * Public but not declared in the interface; providesMailActionWorker uses it to obtain a new
   * handler per worker.
   */
  public NotificationHandler providesNotificationHandler() {
    return NotificationModule_ProvidesNotificationHandlerFactory.providesNotificationHandler(notificationModule, providesApplicationContextProvider.get(), createRingtoneProvider.get());
  }

  @Override
  public RemoteMailFeatures providesMailFeatures() {
    // Recomputed on every call from the shared MailPreferences, so it reflects whatever those
    // preferences hold at call time.
    return PreferencesModule_ProvidesMailFeaturesFactory.providesMailFeatures(preferencesModule, providesMailPreferencesProvider.get());
  }

  @Override
  public ConsentTracker createConsentTracker() {
    return createConsentTrackerProvider.get();
  }

  /**
   * Sets nine MailApplication members in a fixed order. Seven come from shared providers; the mail
   * host store and the logging leaf are built new on each injection, so injecting a second time
   * replaces them with different objects.
   */
  private MailApplication injectMailApplication(MailApplication instance) {
    MailApplication_MembersInjector.injectAdjustTracker(instance, createAdjustTrackerProvider.get());
    MailApplication_MembersInjector.injectCookieFacility(instance, createCookieFacilityAccordingToApiVersionProvider.get());
    MailApplication_MembersInjector.injectDebugTools(instance, getDebugToolProvider.get());
    MailApplication_MembersInjector.injectCidStore(instance, createCidStoreProvider.get());
    MailApplication_MembersInjector.injectSelectedEmailAddressStore(instance, createSelectedEmailAddressStoreProvider.get());
    // Uses the direct accessor, so the application's host store sits over its own new
    // SharedPreferences-backed key-value store rather than the chain captured by MailEndpoints.
    MailApplication_MembersInjector.injectMailHostStore(instance, getMailHostStore());
    MailApplication_MembersInjector.injectMailEndpoints(instance, createMailEndpointsProvider.get());
    // LoggingModule has no provider field here; the leaf is produced by a direct module call at
    // injection time only.
    MailApplication_MembersInjector.injectLoggingLeaf(instance, LoggingModule_ProvidesLeafFactory.providesLeaf(loggingModule));
    MailApplication_MembersInjector.injectTracker(instance, createConsentTrackerProvider.get());
    return instance;
  }

  /**
   * Collects modules for the component. Only applicationModule has a setter, so the other fields
   * are always null until build() assigns defaults.
   */
  public static final class Builder {
    private AccountModule accountModule;

    private ApiModule apiModule;

    private ApplicationModule applicationModule;

    private ErrorModule errorModule;

    private LoggingModule loggingModule;

    private NetworkModule networkModule;

    private NotificationModule notificationModule;

    private PreferencesModule preferencesModule;

    private RepositoryModule repositoryModule;

    private RequestQueueModule requestQueueModule;

    private SyncModule syncModule;

    private TrackerModule trackerModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null argument throws NullPointerException here instead of failing later in build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException when applicationModule was never set. Each other module has a
      // no-argument default below.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      // The defaults are stored in the builder's fields, so calling build() twice on one builder
      // reuses these module instances. Each build still creates a separate component with its own
      // shared objects.
      if (trackerModule == null) {
        this.trackerModule = new TrackerModule();
      }
      if (syncModule == null) {
        this.syncModule = new SyncModule();
      }
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (accountModule == null) {
        this.accountModule = new AccountModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (loggingModule == null) {
        this.loggingModule = new LoggingModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (requestQueueModule == null) {
        this.requestQueueModule = new RequestQueueModule();
      }
      if (errorModule == null) {
        this.errorModule = new ErrorModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      // The argument order must match the constructor's parameter order. Several modules share no
      // type, but a swap between same-typed parameters would not be caught by the compiler.
      return new DaggerApplicationComponent(applicationModule, trackerModule, syncModule, preferencesModule, apiModule, accountModule, repositoryModule, loggingModule, networkModule, requestQueueModule, errorModule, notificationModule);
    }
  }
}
