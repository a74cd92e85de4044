/*
 * Defines the app-wide object graph, built from the listed modules under Singleton scope, and
 * exposes chosen bindings as provision methods for components that declare it as a dependency.
 * Such a component sees only what is declared here: the broadcast injector, for instance, gets its
 * Syncronizer and MailDatabase only by calling providesSynchronizer and provideMailDatabase.
 * Bindings that the modules mark Singleton exist once per built instance of this component, so
 * every dependent built on the same instance shares them. The application object is filled through
 * the one members-injection method, and every other method returns an object from the graph.
 */
package de.elnonix.mail.dagger.component;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.jakewharton.rxrelay2.PublishRelay;

import dagger.Component;

import de.elnonix.consent.ConsentTracker;
import de.elnonix.mail.account.Cid;
import de.elnonix.mail.account.LoginUri;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.app.MailApplication;
import de.elnonix.mail.authenticator.Authenticator;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.DndPushHandler;
import de.elnonix.mail.content.GenericPreference;
import de.elnonix.mail.content.IVWSettingsProvider;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.content.RingtoneProvider;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.content.entities.RemoteMailFeatures;
import de.elnonix.mail.content.tasks.ObservableClearUserTrailTask;
import de.elnonix.mail.dagger.module.AccountModule;
import de.elnonix.mail.dagger.module.ApiModule;
import de.elnonix.mail.dagger.module.ApplicationModule;
import de.elnonix.mail.dagger.module.LoggingModule;
import de.elnonix.mail.dagger.module.NetworkModule;
import de.elnonix.mail.dagger.module.NotificationModule;
import de.elnonix.mail.dagger.module.PreferencesModule;
import de.elnonix.mail.dagger.module.RepositoryModule;
import de.elnonix.mail.dagger.module.RequestQueueModule;
import de.elnonix.mail.dagger.module.SyncModule;
import de.elnonix.mail.dagger.module.TrackerModule;
import de.elnonix.mail.dagger.qualifiers.RatingViewForeverDismissed;
import de.elnonix.mail.dagger.qualifiers.RatingViewInitCount;
import de.elnonix.mail.errors.ErrorReporter;
import de.elnonix.mail.provider.ContentUriProvider;
import de.elnonix.mail.push.PushalotClient;
import de.elnonix.mail.repository.AdRepository;
import de.elnonix.mail.repository.MailRepository;
import de.elnonix.mail.repository.PendingMailActionRepository;
import de.elnonix.mail.repository.RepositoryAction;
import de.elnonix.mail.sync.MailSyncAdapter;
import de.elnonix.mail.sync.Syncronizer;
import de.elnonix.mail.sync.handlers.MailActionWorker;
import de.elnonix.mail.tracking.AnalyticsTracker;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.ui.common.errors.ErrorModule;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.mail.utils.BitmapLruCache;
import de.elnonix.mail.utils.DateUtils;
import de.elnonix.mail.utils.DebugTools;
import de.elnonix.mail.utils.NotificationInitializer;
import de.elnonix.mail.utils.TextLruCache;
import de.elnonix.mail.utils.cookies.CookieFacility;
import de.elnonix.pinlock.PinLockManager;

import javax.inject.Singleton;

/**
 * Dagger component that provides access to the singleton object graph of the application. It is
 * available to all other components that depend on it.
 *
 * <p>
 * New modules have to be added in the annotation to extend the object graph.
 */
//@formatter:off
@Component(modules = {
        // @formatter:on
        // app modules
        ApplicationModule.class,
        TrackerModule.class,
        SyncModule.class,
        PreferencesModule.class,
        ApiModule.class,
        AccountModule.class,
        RepositoryModule.class,
        LoggingModule.class,
        NetworkModule.class,
        RequestQueueModule.class,
        ErrorModule.class,
        NotificationModule.class})
@Singleton
public interface ApplicationComponent {

    /*
     * Methods exposed to clients of this component.
     */

    DebugTools provideDebugTools();

    // Removing or renaming a method here breaks each dependent component that calls it, since
    // dependents cannot reach module bindings any other way.
    MailEndpoints getMailApiEndpoints();

    // Injected together with screen tracking and the pin lock manager into both pin-enabled
    // activities filled by the shown activity injectors.
    ClickTracking getClickTracking();

    ErrorReporter getErrorReporter();

    PushSettingsProvider getPushSettingsProvider();

    // Provider and Store are the de.elnonix.mail.content types, not javax.inject.Provider. The Cid
    // and SelectedEmailAddress keys each expose a Provider and a Store as separate bindings.
    Provider<LoginUri> getLoginUriProvider();

    Store<Cid> getCidStore();

    // Paired with click tracking in each pin-enabled activity's injection; if this returns null,
    // the injector throws NullPointerException partway through.
    ScreenTracking getScreenTracking();

    Provider<Cid> getCidProvider();

    // The broadcast injector passes this provider to DndPushReceiver as its email address
    // provider.
    Provider<SelectedEmailAddress> getSelectedEmailAddressProvider();

    Store<SelectedEmailAddress> getSelectedEmailAddressStore();

    PushalotClient getPushalotClient();

    // Consumed by DndPushReceiver through the broadcast injector.
    RingtoneProvider getRingtoneProvider();

    GoogleCloudMessaging getCloudMessaging();

    // The contact details injector feeds this into the survey module's factory to build the
    // IvwSurveyWrapper it injects.
    IVWSettingsProvider getIVWSettingsProvider();

    // Set as DndPushReceiver's database field.
    MailDatabase provideMailDatabase();

    // The customer service fragment reaches this in two hops: its child injector goes through the
    // activity injector to its application component.
    CookieFacility provideCookieFacility();

    // Members injection only: the MailApplication must already exist, and Dagger sets just its
    // injectable fields and methods.
    void inject(MailApplication mailApplication);

    RequestQueue providesRequestQueue();

    // Injected into ContactDetailsActivity alongside DateUtils.
    ImageLoader providesImageLoader();

    BitmapLruCache providesBitmapLruCache();

    // Delivered to DndPushReceiver as its push handler.
    DndPushHandler providesDnDPushHandler();

    Context providesApplicationContext();

    NotificationInitializer providesNotificationInitializer();

    TextLruCache providesTextLruCache();

    // The only dependency the broadcast injector sets on NotificationActionBroadcastReceiver.
    Syncronizer providesSynchronizer();

    ContentUriProvider providesContentUriProvider();

    AnalyticsTracker providesGoogleAnalyticsTracker();

    // The rating preferences are exposed under the qualifiers that MainActivity injects them with.
    @RatingViewInitCount
    GenericPreference<Integer> providesRatingInitCountPreference();

    @RatingViewForeverDismissed
    GenericPreference<Boolean> providesRatingShowState();

    PublishRelay<String> providesStringPublishRelay();

    ApiClient providesApiClient();

    MailPreferences providesMailPreferences();

    Authenticator providesAuthenticator();

    // Set first when a pin-enabled activity is injected, before the tracking fields.
    PinLockManager providesPinlockManager();

    ErrorHandler providesErrorHandler();

    RepositoryAction providesRepositoryAction();

    MailRepository providesMailRepository();

    PendingMailActionRepository providesPendingMailActionRepository();

    ObservableClearUserTrailTask providesObservableClearUserTrailTask();

    MailSyncAdapter providesMailSyncAdapter();

    RemoteMailFeatures providesMailFeatures();

    AccountHelper providesAccountHelper();

    MailActionWorker providesMailActionWorker();

    // Used by ContactDetailsActivity and is the last field set during its injection.
    DateUtils providesDateUtils();

    AdRepository providesAdRepository();

    ConsentTracker createConsentTracker();
}
