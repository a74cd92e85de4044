/*
 * Builds the app-wide object graph for the mail client. One module instance holds the Application
 * and hands it out as the Context binding, which many bindings here take as input. Every provider
 * method is marked Singleton, so each body runs at most once per component and its result is
 * shared. Several results feed other bindings in this same module: the cookie facility and Gson
 * feed the API client, the code and attempts providers and the logout relay feed the pin lock
 * manager, and the unqualified request queue and bitmap cache feed the image loader.
 */
package de.elnonix.mail.dagger.module;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.jakewharton.rxrelay2.PublishRelay;

import dagger.Module;
import dagger.Provides;

import de.elnonix.mail.app.ServerSetting;
import de.elnonix.mail.R;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.authenticator.Authenticator;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.BooleanDeserializer;
import de.elnonix.mail.client.MailApiClient;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.Host;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.content.callbacks.HashIdChangedBroadcast;
import de.elnonix.mail.content.entities.RemoteMailFeatures;
import de.elnonix.mail.content.tasks.ObservableClearUserTrailTask;
import de.elnonix.mail.dagger.qualifiers.AppVersion;
import de.elnonix.mail.dagger.qualifiers.HostMail;
import de.elnonix.mail.dagger.qualifiers.LogOutFeedbackRelay;
import de.elnonix.mail.dagger.qualifiers.MultipartRequestQueue;
import de.elnonix.mail.gson.MailAdDeAndSerializer;
import de.elnonix.mail.gson.RemoteMailFeaturesDeserializer;
import de.elnonix.mail.gson.TrustedDialogDeserializer;
import de.elnonix.mail.oauth.OAuthRepository;
import de.elnonix.mail.pinlock.AndroidAttemptsProvider;
import de.elnonix.mail.pinlock.AndroidCodeProvider;
import de.elnonix.mail.pinlock.PinLockManagerImpl;
import de.elnonix.mail.provider.ContentUriProvider;
import de.elnonix.mail.repository.AdRepository;
import de.elnonix.mail.services.network.model.MailAd;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.mail.utils.BitmapLruCache;
import de.elnonix.mail.utils.DateUtils;
import de.elnonix.mail.utils.DebugTools;
import de.elnonix.mail.utils.MailDebugTools;
import de.elnonix.mail.utils.RestartPhoenix;
import de.elnonix.mail.utils.TextLruCache;
import de.elnonix.mail.utils.cookies.AndroidLolliCookieFacility;
import de.elnonix.mail.utils.cookies.AndroidPreLolliCookieFacility;
import de.elnonix.mail.utils.cookies.CookieFacility;
import de.elnonix.mail.valueobjects.TrustedDialog;
import de.elnonix.pinlock.AttemptsProvider;
import de.elnonix.pinlock.CodeProvider;
import de.elnonix.pinlock.PinLockManager;

import javax.inject.Singleton;

/**
 * The Dagger module, providing objects accessible to the application scope.
 */
@Module
public class ApplicationModule
{

    /**
     * Kept for the module's lifetime and returned as the Context binding, so every Context
     * injected through this module is this Application object.
     */
    private final Application application;


    public ApplicationModule(final Application application)
    {
        this.application = application;
    }


    @Provides
    @Singleton
    public Context providesApplicationContext()
    {
        return application;
    }


    @Provides
    @Singleton
    public CodeProvider providePinlockProvider(final AccountHelper accountHelper)
    {
        return new AndroidCodeProvider(accountHelper);
    }


    @Provides
    @Singleton
    public AttemptsProvider provideAttemptsProvider(final AccountHelper accountHelper)
    {
        // Passed to the provider as maxAttempts; because the provider is a singleton, this one
        // value applies wherever AttemptsProvider is injected.
        int maxAttempts = 10;
        return new AndroidAttemptsProvider(accountHelper, maxAttempts);
    }


    @Provides
    @Singleton
    public PinLockManager providePinlockManager(final AccountHelper accountHelper,
                                                final CodeProvider provider,
                                                final AttemptsProvider attemptsProvider,
                                                final ObservableClearUserTrailTask clearUserTask,
                                                @LogOutFeedbackRelay final PublishRelay<String> logoutRelay)
    {
        // Receives the CodeProvider and AttemptsProvider bound above and the relay from
        // providePublishRelay. The manager and any other injector of the
        // LogOutFeedbackRelay-qualified relay therefore hold the same instance.
        return new PinLockManagerImpl(accountHelper, provider, attemptsProvider, clearUserTask, logoutRelay);
    }


    /**
     * The implementation depends on the platform level. Below Lollipop (API 21) the static factory
     * also takes the context. From Lollipop on, only the host provider is passed. Both branches
     * read the host under HostMail.
     */
    @Provides
    @Singleton
    public CookieFacility createCookieFacilityAccordingToApiVersion(final Context context, @HostMail final Provider<Host> provider)
    {
        // The SDK check runs only when the singleton is first built, so the branch chosen stays
        // fixed for the component's life.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            return AndroidPreLolliCookieFacility.createInstance(context, provider);
        }
        else
        {
            return new AndroidLolliCookieFacility(provider);
        }
    }


    @Provides
    @Singleton
    public Authenticator providesAuthenticator(final Context context, final AccountHelper accountHelper, final OAuthRepository oAuthRepository, final
    ErrorHandler errorHandler)
    {
        return new Authenticator(context, accountHelper, oAuthRepository, errorHandler);
    }


    @Provides
    @Singleton
    public GoogleCloudMessaging provideCloudMessaging(final Context context)
    {
        // GoogleCloudMessaging.getInstance is given the Application context, so the instance is
        // not tied to any Activity.
        return GoogleCloudMessaging.getInstance(context);
    }


    @Provides
    @Singleton
    public DebugTools getDebugTool()
    {
        return new MailDebugTools();
    }


    @Provides
    @Singleton
    public MailDatabase providesMailDatabase(final Context context)
    {
        // ORMLite's OpenHelperManager returns a shared, use-counted helper of the given class.
        // Because this binding is a singleton, the helper is acquired once for the whole graph.
        return OpenHelperManager.getHelper(context, MailDatabase.class);
    }


    /**
     * Two RequestQueue inputs arrive here. The MultipartRequestQueue-qualified one becomes
     * volleyQueue. The unqualified one becomes hostRequestQueue, and providesImageLoader receives
     * that same unqualified queue.
     */
    @Provides
    @Singleton
    public ApiClient providesApiClient(final Context context, final MailDatabase mailDatabase, final MailPreferences mailPreferences,
                                       @MultipartRequestQueue final RequestQueue volleyQueue, final RequestQueue hostRequestQueue,
                                       final AccountHelper accountHelper, final CookieFacility cookieFacility,
                                       final Store<SelectedEmailAddress> selectedEmailAddressStore, final MailEndpoints mailEndpoints,
                                       final HashIdChangedBroadcast hashIdChangedBroadcast,
                                       final AdRepository adRepository,
                                       final Gson gson,
                                       final ErrorHandler errorHandler,
                                       final OAuthRepository oAuthRepository)
    {
        // The features URL is read from a string resource, so it follows the app's resource
        // configuration rather than a constant in code (ServerSetting may point it elsewhere).
        String featureUrl = ServerSetting.url("/push/features/android.json", context.getString(R.string.features_url));
        // The constructor's argument order differs from this method's parameter order: gson and
        // featureUrl come before errorHandler, and adRepository comes after it. Edits must follow
        // the constructor, not the parameter list.
        return new MailApiClient(context, mailDatabase, mailPreferences, volleyQueue, hostRequestQueue, accountHelper, cookieFacility,
                                 selectedEmailAddressStore, mailEndpoints, hashIdChangedBroadcast, gson, featureUrl, errorHandler, adRepository, oAuthRepository);
    }


    /**
     * The primitive boolean type is routed through BooleanDeserializer for every boolean field.
     * RemoteMailFeatures parsing receives the app version, so this Gson depends on the
     * AppVersion binding.
     */
    @Provides
    @Singleton
    Gson providesGson(@AppVersion String version)
    {
        // Each adapter is registered with registerTypeHierarchyAdapter, so it also covers
        // subclasses of the listed type. The RemoteMailFeatures deserializer is built once, with
        // the version and the literal "default" as its arguments.
        return new GsonBuilder()
                .registerTypeHierarchyAdapter(boolean.class, new BooleanDeserializer())
                .registerTypeHierarchyAdapter(TrustedDialog.class, new TrustedDialogDeserializer())
                .registerTypeHierarchyAdapter(MailAd.class, new MailAdDeAndSerializer())

                .registerTypeHierarchyAdapter(RemoteMailFeatures.class, new RemoteMailFeaturesDeserializer(version, "default"))
                .create();
    }


    /**
     * Reads this package's versionName through the PackageManager with no extra flags;
     * providesGson is the consumer here.
     */
    @Provides
    @Singleton
    @AppVersion
    String providesVersion(final Context context)
    {
        try
        {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // A missing package is not propagated as an error. The binding yields an empty string
            // instead, so Gson and any other AppVersion user can still be built.
            return "";
        }
    }


    @Provides
    @Singleton
    public TextLruCache provideTextLruCache()
    {
        return new TextLruCache();
    }


    @Provides
    @Singleton
    ContentUriProvider providesContentUriProvider()
    {
        return new ContentUriProvider();
    }


    @Provides
    @Singleton
    BitmapLruCache providesBitmapLruCache()
    {
        // The cache is looked up by name through BitmapLruCache's static getCache rather than
        // constructed here; the singleton binding keeps one reference for the graph.
        return BitmapLruCache.getCache("de.elnonix.mail.cache.contacts");
    }


    @Provides
    @Singleton
    ImageLoader providesImageLoader(final RequestQueue hostRequestQueue, final BitmapLruCache bitmapLruCache)
    {
        // Volley's ImageLoader checks the bitmap cache first and otherwise issues requests on the
        // unqualified queue, the same one the API client gets as hostRequestQueue.
        return new ImageLoader(hostRequestQueue, bitmapLruCache);
    }


    @Provides
    @Singleton
    public RestartPhoenix providesRestartPhoenix(final Context context)
    {
        return new RestartPhoenix(context);
    }


    @Provides
    @Singleton
    MailPreferences providesMailPreferences(final Context context)
    {
        // Built on the Application context; the single instance is what providesApiClient
        // receives.
        return new MailPreferences(context);
    }


    @Provides
    @Singleton
    HashIdChangedBroadcast providesHashIdChangedBroadcast(final Context context)
    {
        return new HashIdChangedBroadcast(context);
    }


    @Provides
    @Singleton
    DateUtils providesDateUtils(final Context context)
    {
        return new DateUtils(context);
    }


    @Provides
    @Singleton
    @LogOutFeedbackRelay
    PublishRelay<String> providePublishRelay()
    {
        // A PublishRelay forwards each value only to subscribers attached at that moment and
        // replays nothing to later ones. Relays have no terminal events, so subscribers stay
        // attached after any emission.
        return PublishRelay.create();
    }
}
