package remote

import network.MailApi
import repositories.IRemoteMailSettingsService
import settingsrepository.SettingsRepository

/**
 * The customer's settings on the mail API.
 */
internal class AccountService2(val api: MailApi) : SettingsRepository, IRemoteMailSettingsService {

    override suspend fun fetchBlockImagesSetting(): Int =
        api.getMailService().fetchBlockedImagesSetting().data.status
}
