package repositories

import de.elnonix.mail.remote.network.models.settings.ForwardingSettingsDataResponse

/**
 * The customer's mail settings on the server, as the settings workers read them.
 */
interface IRemoteMailSettingsService {

    /**
     * How images of mails are loaded, as the server's number (see BlockImagesSetting).
     */
    suspend fun fetchBlockImagesSetting(): Int

    /**
     * Forwards the account's mail to the address; null when the server answers no forward.
     */
    suspend fun createForwardingEmail(keepCopy: Boolean, accountId: Long, targetAddress: String): ForwardingSettingsDataResponse?

    suspend fun fetchForwardingEmail(accountId: Long): ForwardingSettingsDataResponse?
}
