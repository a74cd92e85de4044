/*
 * Dagger module that opens three SharedPreferences stores and builds preference-backed providers
 * on them. Qualifiers tell apart the stores, which all share one type: @PreferencesShared is the
 * "mail.pref" file, @PersistantPreferences is "persistant-mail.pref", and @PreferencesDefault is
 * the app's default preferences. The push settings provider depends on a DND push handler, which
 * depends on a DND scheduler built from the Context, so Dagger resolves that chain first. The
 * settings, ringtone, IVW and rating bindings are singletons, while the raw stores, the key-value
 * store and the remote features are unscoped.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

import de.elnonix.mail.content.AndroidIVWSettingsProvider;
import de.elnonix.mail.content.AndroidPushSettingsProvider;
import de.elnonix.mail.content.AndroidRingtoneProvider;
import de.elnonix.mail.content.DndPushHandler;
import de.elnonix.mail.content.GenericPreference;
import de.elnonix.mail.content.IVWSettingsProvider;
import de.elnonix.mail.content.MailDndPushHandler;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.content.RingtoneProvider;
import de.elnonix.mail.content.entities.RemoteMailFeatures;
import de.elnonix.mail.content.tasks.DndPushScheduler;
import de.elnonix.mail.dagger.qualifiers.PersistantPreferences;
import de.elnonix.mail.dagger.qualifiers.PreferencesDefault;
import de.elnonix.mail.dagger.qualifiers.PreferencesShared;
import de.elnonix.mail.dagger.qualifiers.RatingViewForeverDismissed;
import de.elnonix.mail.dagger.qualifiers.RatingViewInitCount;
import de.elnonix.mail.stores.KeyValueStore;
import de.elnonix.mail.stores.SimplePreferenceKeyStringValueStore;

import javax.inject.Singleton;

@Module
public class PreferencesModule {

    /**
     * Unscoped, but Android returns the same SharedPreferences object for the same file name
     * within one process.
     */
    @Provides
    @PreferencesShared
    public SharedPreferences createSharedPreferences(Context context) {
        return context.getSharedPreferences("mail.pref", Context.MODE_PRIVATE);
    }

    /**
     * A separate file from "mail.pref", so its entries live apart from those in the shared store.
     */
    @Provides
    @PersistantPreferences
    public SharedPreferences createdPersistantPreferences(Context context) {
        return context.getSharedPreferences("persistant-mail.pref", Context.MODE_PRIVATE);
    }

    /**
     * Wraps the "mail.pref" store; the qualifier tells it apart from any other
     * KeyValueStore<String> binding.
     */
    @Provides
    @PreferencesShared
    public KeyValueStore<String> createSharedPreferencesKeyValueStore(@PreferencesShared SharedPreferences sharedPreferences) {
        return new SimplePreferenceKeyStringValueStore(sharedPreferences);
    }

    /**
     * The default preference file, also used by the ringtone, IVW and DND bindings.
     */
    @Provides
    @PreferencesDefault
    public SharedPreferences createDefaultPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Takes all three stores, and the argument order must match the constructor, since identical
     * types let a swap compile unnoticed.
     */
    @Provides
    @Singleton
    public PushSettingsProvider createPushSettingsProvider(@PreferencesShared SharedPreferences sharedPreferences, @PreferencesDefault SharedPreferences defaultPreferences,
                                                           @PersistantPreferences SharedPreferences persistantPreferences, DndPushHandler dndPushHandler) {
        return new AndroidPushSettingsProvider(sharedPreferences, defaultPreferences, persistantPreferences, dndPushHandler);
    }

    @Singleton
    @Provides
    public DndPushHandler providesDnDPushHandler(@PreferencesDefault SharedPreferences sharedPreferences, DndPushScheduler dndPushScheduler) {
        return new MailDndPushHandler(sharedPreferences, dndPushScheduler);
    }

    /**
     * Singleton, so the DND handler and anything else injecting the scheduler share one.
     */
    @Singleton
    @Provides
    public DndPushScheduler providesDndPushScheduler(Context context) {
        return new DndPushScheduler(context);
    }

    /**
     * Reads from the default preferences.
     */
    @Provides
    @Singleton
    public RingtoneProvider createRingtoneProvider(Context context, @PreferencesDefault SharedPreferences preferences) {
        return new AndroidRingtoneProvider(context, preferences);
    }

    /**
     * Reads from the default preferences.
     */
    @Provides
    @Singleton
    public IVWSettingsProvider createIVWSettingsProvider(@PreferencesDefault SharedPreferences preferences) {
        return new AndroidIVWSettingsProvider(preferences);
    }

    /**
     * Stored under "mail_rating_init_count" in "mail.pref", with 0 as the default value.
     */
    @Provides
    @Singleton
    @RatingViewInitCount
    public GenericPreference<Integer> providesRatingInitCountPreference(@PreferencesShared SharedPreferences preferences) {
        return new GenericPreference<>(preferences, "mail_rating_init_count",
                0);
    }

    /**
     * Stored under "mail_rating_never_show" in "mail.pref", with false as the default value.
     */
    @Provides
    @Singleton
    @RatingViewForeverDismissed
    public GenericPreference<Boolean> providesRatingShowState(@PreferencesShared SharedPreferences preferences) {
        return new GenericPreference<>(preferences, "mail_rating_never_show",
                Boolean.FALSE);
    }

    /**
     * Unscoped, so getRemoteFeatures is called anew for each injection rather than held for the
     * app's life.
     */
    @Provides
    RemoteMailFeatures providesMailFeatures(final MailPreferences mailPreferences) {
        return mailPreferences.getRemoteFeatures();
    }
}
