/*
 * Tells Dagger how to build the account objects: the account helper, the per-account string store,
 * the Android AccountManager and the two tasks that clear a user's trail on logout. The
 * dependencies chain through these methods. AccountManager feeds AccountHelper, which feeds both
 * the key-value store and ClearUserTrailTaskProvider, which in turn feeds
 * ObservableClearUserTrailTask. Each method only forwards its arguments to a constructor or
 * factory, and the AccountModule_*Factory classes call them.
 */
package de.elnonix.mail.dagger.module;

import android.accounts.AccountManager;
import android.content.Context;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.Module;
import dagger.Provides;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.content.tasks.ClearUserTrailTaskProvider;
import de.elnonix.mail.content.tasks.ObservableClearUserTrailTask;
import de.elnonix.mail.dagger.qualifiers.LogOutFeedbackRelay;
import de.elnonix.mail.dagger.qualifiers.PreferencesAccount;
import de.elnonix.mail.push.PushalotClient;
import de.elnonix.mail.stores.KeyValueStore;
import de.elnonix.mail.stores.SimpleAccountKeyStringValueStore;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.mail.utils.RestartPhoenix;
import de.elnonix.mail.utils.cookies.CookieFacility;

import javax.inject.Singleton;

@Module
public class AccountModule {

    @Provides
    @Singleton
    public AccountHelper createAccountHelper(MailDatabase database,
                                             MailPreferences mailPreferences,
                                             CookieFacility cookieFacility,
                                             AccountManager accountManager) {
        // The constructor takes accountManager before cookieFacility, the reverse of this method's
        // parameter order, so keep the two lists matched by type when editing either one.
        return new AccountHelper(database, mailPreferences, accountManager, cookieFacility);
    }

    @Provides
    @PreferencesAccount
    public KeyValueStore<String> createAccountKeyValueStore(AccountHelper accountHelper) {
        // Not scoped, so each injection point gets its own SimpleAccountKeyStringValueStore, all
        // built on the one singleton AccountHelper.
        return new SimpleAccountKeyStringValueStore(accountHelper);
    }

    @Provides
    @Singleton
    public AccountManager providesAccountManager(Context context) {
        return AccountManager.get(context);
    }

    @Provides
    @Singleton
    public ClearUserTrailTaskProvider providesClearUserTrailTaskProvider(Context context,
                                                                         RestartPhoenix restartPhoenix,
                                                                         AccountHelper accountHelper,
                                                                         PushSettingsProvider pushSettingsProvider,
                                                                         PushalotClient pushalotClient) {
        // restartPhoenix is the second parameter here but goes last to the constructor, so the two
        // orders differ and must be kept in step by hand.
        return new ClearUserTrailTaskProvider(context, accountHelper, pushSettingsProvider, pushalotClient, restartPhoenix);
    }

    @Provides
    @Singleton
    public ObservableClearUserTrailTask providesObservableClearUserTrailTask(ClearUserTrailTaskProvider clearUserTrailTaskProvider,
                                                                             @LogOutFeedbackRelay PublishRelay<String> publishRelay) {
        // Only a PublishRelay<String> bound under @LogOutFeedbackRelay satisfies the relay
        // parameter; an unqualified relay binding would not match it.
        return new ObservableClearUserTrailTask(clearUserTrailTaskProvider, publishRelay);
    }

}
