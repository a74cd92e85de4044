/*
 * Keeps push-related settings in three SharedPreferences files and forwards do-not-disturb
 * scheduling to a DndPushHandler. The GCM token lives in sharedPreferences, the FCM token in
 * persistantPreferences, and the subscription flag "subscribed_for_push" in defaultPreferences.
 * Token and subscription writes use commit, so each setter and remover returns whether the
 * synchronous write succeeded.
 */
package de.elnonix.mail.content;

import android.content.SharedPreferences;

public class AndroidPushSettingsProvider implements PushSettingsProvider {
    final private static String KEY_REG_ID = "de.elnonix.mail.content.preferences.REG_ID";
    final private static String FIREBASE_FCM_TOKEN = "de.elnonix.mail.content.preferences.FCM_TOKEN";
    final private SharedPreferences defaultPreferences;
    final private SharedPreferences sharedPreferences;
    final private SharedPreferences persistantPreferences;
    private final DndPushHandler dndPushHandler;

    public AndroidPushSettingsProvider(SharedPreferences sharedPreferences,
                                       SharedPreferences defaultPreferences,
                                       SharedPreferences persistantPreferences,
                                       DndPushHandler dndPushHandler) {
        this.sharedPreferences = sharedPreferences;
        this.defaultPreferences = defaultPreferences;
        this.persistantPreferences = persistantPreferences;
        this.dndPushHandler = dndPushHandler;
    }

    @Override
    public String getGCMToken() {
        // A missing token comes back as an empty string, not null, so callers test for emptiness.
        return sharedPreferences.getString(KEY_REG_ID, "");
    }

    @Override
    public boolean setGCMToken(String token) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_REG_ID, token);
        return editor.commit();
    }

    @Override
    public boolean removeGCMToken() {
        return sharedPreferences.edit().remove(KEY_REG_ID).commit();
    }

    @Override
    public String getFCMToken() {
        return persistantPreferences.getString(FIREBASE_FCM_TOKEN, "");
    }

    @Override
    public boolean setFCMToken(String token) {
        return persistantPreferences.edit().putString(FIREBASE_FCM_TOKEN, token).commit();
    }

    @Override
    public boolean removeFCMToken(String token) {
        return persistantPreferences.edit().remove(FIREBASE_FCM_TOKEN).commit();
    }

    @Override
    public boolean isSubscribedForPush() {
        return defaultPreferences.getBoolean("subscribed_for_push", false);
    }

    @Override
    public boolean isPushDeactivatedByUserExplicitly() {
        // True only when the key exists and holds false. A user who never chose gets false here,
        // so "never set" is told apart from "switched off".
        return defaultPreferences.contains("subscribed_for_push") && !isSubscribedForPush();
    }

    @Override
    public boolean setSubscribedForPush(boolean state) {
        return defaultPreferences.edit().putBoolean("subscribed_for_push", state).commit();
    }

    @Override
    public boolean isSilentMode() {
        // Silence is decided by the DND handler at call time; nothing is stored for it here.
        return dndPushHandler.isDndPushCurrentlySilent();
    }

    @Override
    public void activateDndPush() {
        dndPushHandler.activate();
    }

    @Override
    public void deactivateDndPush() {
        // Deactivation is done by resetting the handler.
        dndPushHandler.reset();
    }

    @Override
    public void configureDndPushStart(int startHour, int startMinute) {
        dndPushHandler.configureDndPushStart(startHour, startMinute);
    }

    @Override
    public void configureDndPushEnd(int endHour, int endMinute) {
        dndPushHandler.configureDndPushEnd(endHour, endMinute);
    }
}
