/*
 * Reads and writes a settings account's auto-responder on the server.
 */
package settingsrepository

import de.elnonix.mail.remote.network.models.settings.AutoResponderResponse

/**
 * The customer's mail settings on the server.
 */
interface SettingsRepository {

    /**
     * Always returns a body; unlike the forward fetch, it has no null for a missing setting.
     */
    suspend fun getAutoResponder(accountId: Long): AutoResponderResponse.AutoResponderBody

    /**
     * endDate is the last day as yyyyMMdd, or null for none; the answer is the stored setting.
     */
    suspend fun updateAutoResponder(
        endDate: String?,
        isEnabled: Boolean,
        accountId: Long,
        subject: String,
        text: String,
    ): AutoResponderResponse.AutoResponderBody
}
