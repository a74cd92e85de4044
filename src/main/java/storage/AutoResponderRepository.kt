/*
 * Bundles the device's settings storage: ActionSender for single values and AutoResponderApi for
 * the forward and auto-responder lists, both on the same preferences file.
 */
package storage

import android.content.Context
import persistence.ActionSender
import persistence.AutoResponderApi
import repositories.LocalMailSettingsStore
import settingsrepository.AutoResponderStorage

/**
 * The mail settings on the device: single values, the forwards and the auto-responders in the
 * settings preferences.
 */
class AutoResponderRepository(context: Context) : LocalMailSettingsStore, AutoResponderStorage {

    val preferencesStore: ActionSender =
        ActionSender(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE))

    /**
     * This AutoResponderApi keeps the forwards and auto-responders.
     */
    val forwardingEmailDao: AutoResponderApi =
        AutoResponderApi(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE))

    /**
     * Returns the same instance as forwardingEmailDao, so both paths share its lock.
     */
    val api: AutoResponderApi get() = forwardingEmailDao

    companion object {
        /**
         * Key for the block-images number, written through preferencesStore.
         */
        const val BLOCK_IMAGES_KEY = "settings.block.images"
        private const val PREFERENCES = "mail.settings"
    }
}
