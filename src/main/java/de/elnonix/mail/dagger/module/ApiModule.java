/*
 * Binds the network-side objects: the mail and push API hosts, endpoint builders, user agent,
 * OAuth storage, push client and error reporter. It also binds persisted stores for the selected
 * account's cid and email address. Host stores are unscoped and rebuilt from ServerSetting on each
 * injection. The cid and email stores are singletons that, when first created with nothing saved,
 * copy a value from the Android account's user data. The last block re-exposes those stores and
 * MailEndpoints under Provider types, so consumers share the same objects.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dagger.Module;
import dagger.Provides;

import de.elnonix.mail.account.Cid;
import de.elnonix.mail.account.LoginUri;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.client.PushEndpoints;
import de.elnonix.mail.content.FreenetMailAndroidUserAgent;
import de.elnonix.mail.app.ServerSetting;
import de.elnonix.mail.content.Host;
import de.elnonix.mail.content.MailApiHost;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.content.SimpleStore;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.content.StringHost;
import de.elnonix.mail.content.UserAgent;
import de.elnonix.mail.dagger.qualifiers.HostMail;
import de.elnonix.mail.dagger.qualifiers.HostPush;
import de.elnonix.mail.dagger.qualifiers.PreferencesAccount;
import de.elnonix.mail.dagger.qualifiers.PreferencesShared;
import de.elnonix.mail.errors.ErrorReporter;
import de.elnonix.mail.errors.GraylogErrorReporter;
import de.elnonix.mail.oauth.OAuthRepository;
import de.elnonix.mail.oauth.OAuthRepositoryImpl;
import de.elnonix.mail.push.PushalotClient;
import de.elnonix.mail.stores.DataStore;
import de.elnonix.mail.stores.GsonSerializer;
import de.elnonix.mail.stores.KeyValueStore;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.mail.utils.cookies.CookieFacility;

import javax.inject.Singleton;

import org.apache.commons.lang3.math.NumberUtils;

@Module
public class ApiModule {

    /**
     * One Gson instance, shared by both DataStore serializers that this module instance builds.
     */
    private final Gson gson = new Gson();

    @Provides
    @Singleton
    public UserAgent createUserAgent(Context context) {
        return new FreenetMailAndroidUserAgent(context);
    }

    @Provides
    @HostMail
    public Store<Host> createMailApiHostStore(@PreferencesShared KeyValueStore<String> sharedPreferences) {
        // When ServerSetting is set, the mail API is reached over http at its authority plus
        // /mail; otherwise it is reached over https at the fixed host. Both cases pass the same
        // version argument, 1.1.
        final MailApiHost apiHost = ServerSetting.isSet()
                ? new MailApiHost("http", ServerSetting.authority() + "/mail", "1.1")
                : new MailApiHost("https", "api.mail.example", "1.1");
        // Unscoped, so each request for @HostMail Store<Host> re-reads ServerSetting and builds a
        // new SimpleStore. The singleton MailEndpoints keeps whichever store it was given.
        return new SimpleStore<>(apiHost, false);
    }

    @Provides
    @Singleton
    public MailEndpoints createMailEndpoints(@HostMail Provider<Host> host,
                                             Provider<Cid> cid) {
        return new MailEndpoints(host, cid);
    }

    @Provides
    @Singleton
    public OAuthRepository createOAuthRepository(@PreferencesShared KeyValueStore<String> oAuthPreferences) {
        return new OAuthRepositoryImpl(oAuthPreferences);
    }

    @Provides
    @Singleton
    public PushEndpoints createPushEndpoints(@HostPush Provider<Host> host) {
        return new PushEndpoints(host);
    }

    @Provides
    @Singleton
    public PushalotClient createPushalotClient(Context context,
                                               RequestQueue volleyQueue,
                                               PushEndpoints pushEndpoints,
                                               PushSettingsProvider pushSettingsProvider,
                                               Provider<Cid> cidProvider) {
        return new PushalotClient(context, volleyQueue, pushEndpoints, pushSettingsProvider, cidProvider);
    }

    @Provides
    @HostPush
    public Store<Host> createPushHostStore() {
        // The push host string comes from ServerSetting.url, given the push path and the fixed
        // fallback address. Like the mail host, this store is rebuilt on each injection.
        return new SimpleStore<>(new StringHost(ServerSetting.url("/push", "https://appservices.example")), false);
    }

    @Provides
    @Singleton
    public Store<Cid> createCidStore(AccountHelper accountHelper,
                                     @PreferencesAccount KeyValueStore<String> keyValueStore) {
        // The key is Cid's canonical class name, so renaming or moving that class changes the key
        // and previously saved values are no longer read. Cid("no_cid_present") is the default
        // handed to DataStore.
        Store<Cid> cidStore = new DataStore<>(keyValueStore,
                new GsonSerializer<>(gson, new TypeToken<Cid>() {
                }),
                new Cid("no_cid_present"),
                Cid.class.getCanonicalName());

        // When nothing is saved, the cid is copied from the account's user data, but only if
        // NumberUtils.isNumber accepts it. For example, "12345" is stored, while "abc" is skipped
        // and the store stays empty.
        if (!cidStore.get().isPresent()) {
            Optional<String> fetchedCid = accountHelper.getAccountUserData("de.elnonix.mail.content.preferences.SELECTED_ACCOUNT_CID");
            if (fetchedCid.isPresent() && NumberUtils.isNumber(fetchedCid.get())) {
                cidStore.store(new Cid(fetchedCid.get()));
            }
        }

        return cidStore;
    }

    @Provides
    @Singleton
    public Store<SelectedEmailAddress> createSelectedEmailAddressStore(AccountHelper accountHelper,
                                                                       @PreferencesAccount KeyValueStore<String> sharedPreferenceStore) {
        Store<SelectedEmailAddress> selectedEmailStore = new DataStore<>(
                sharedPreferenceStore,
                new GsonSerializer<SelectedEmailAddress>(gson, new TypeToken<SelectedEmailAddress>() {
                }),
                new SelectedEmailAddress("no_email@mail.example"),
                SelectedEmailAddress.class.getCanonicalName());
        // Same migration for the email address, but without a format check: any present value is
        // stored.
        if (!selectedEmailStore.get().isPresent()) {
            Optional<String> fetchedEmailAddress = accountHelper.getAccountUserData("de.elnonix.mail.content.preferences.SELECTED_ACCOUNT_EMAIL");
            if (fetchedEmailAddress.isPresent()) {
                selectedEmailStore.store(new SelectedEmailAddress(fetchedEmailAddress.get()));
            }
        }
        return selectedEmailStore;
    }

    @Provides
    @Singleton
    public ErrorReporter providesErrorReporter(Context context,
                                               RequestQueue volleyRequestQueue,
                                               CookieFacility cookieFacility,
                                               MailEndpoints mailEndpoints,
                                               Provider<SelectedEmailAddress> selectedEmailAddressProvider) {
        // Receives the selected-address Provider, which is the singleton Store from
        // useSelectedEmailAddressStore, rather than a fixed address.
        return new GraylogErrorReporter(context, volleyRequestQueue, cookieFacility, mailEndpoints, selectedEmailAddressProvider);
    }

    /* Providers */

    @Provides
    @HostMail
    public Provider<Host> createMailApiProvider(@HostMail Store<Host> mailApiHostStore) {
        return mailApiHostStore;
    }

    @Provides
    @HostPush
    public Provider<Host> createPushHostProvider(@HostPush Store<Host> pushHostStore) {
        return pushHostStore;
    }

    /**
     * This is the same singleton Store<Cid> as createCidStore returns, so a cid stored through the
     * Store is what Provider<Cid> users such as MailEndpoints and PushalotClient read.
     */
    @Provides
    @Singleton
    public Provider<Cid> useCidStore(Store<Cid> cidStore) {
        return cidStore;
    }

    @Provides
    @Singleton
    public Provider<LoginUri> useMailApiEndpointsAsLoginUriProvider(MailEndpoints mailEndpoints) {
        // The singleton MailEndpoints is reused as the Provider<LoginUri>; no separate object is
        // built.
        return mailEndpoints;
    }

    @Provides
    @Singleton
    public Provider<SelectedEmailAddress> useSelectedEmailAddressStore(Store<SelectedEmailAddress> selectedEmailAddressStore) {
        // Returns the singleton email store, so readers through Provider<SelectedEmailAddress> and
        // writers through the Store share one object.
        return selectedEmailAddressStore;
    }

}
