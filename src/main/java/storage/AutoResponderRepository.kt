package storage

import android.content.Context
import persistence.ActionSender
import repositories.LocalMailSettingsStore

/**
 * The mail settings on the device: single values in the settings preferences.
 */
class AutoResponderRepository(context: Context) : LocalMailSettingsStore {

    val preferencesStore: ActionSender =
        ActionSender(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE))

    companion object {
        const val BLOCK_IMAGES_KEY = "settings.block.images"
        private const val PREFERENCES = "mail.settings"
    }
}
