package repositories

/**
 * The customer's mail settings on the server, as the settings workers read them.
 */
interface IRemoteMailSettingsService {

    /**
     * How images of mails are loaded, as the server's number (see BlockImagesSetting).
     */
    suspend fun fetchBlockImagesSetting(): Int
}
