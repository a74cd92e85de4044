/*
 * Turns the settings calls of both interfaces into mail API calls, wrapping plain ids and dates
 * into the request types and returning the answer's data part. It keeps no state; each call is one
 * request.
 */
package remote

import dates.DateString
import de.elnonix.mail.core.utils.SettingsAccountId
import de.elnonix.mail.remote.network.models.settings.AutoResponderResponse
import de.elnonix.mail.remote.network.models.settings.ForwardingSettingsBody
import de.elnonix.mail.remote.network.models.settings.ForwardingSettingsDataResponse
import network.MailApi
import repositories.IRemoteMailSettingsService
import settingsrepository.SettingsRepository

/**
 * The customer's settings on the mail API.
 */
internal class AccountService2(val api: MailApi) : SettingsRepository, IRemoteMailSettingsService {

    /**
     * Returns the raw number; BlockImagesSetting.fromValue turns it into a choice.
     */
    override suspend fun fetchBlockImagesSetting(): Int =
        api.getMailService().fetchBlockedImagesSetting().data.status

    override suspend fun createForwardingEmail(
        keepCopy: Boolean,
        accountId: Long,
        targetAddress: String,
    ): ForwardingSettingsDataResponse? =
        api.getMailService().createForwardingEmail(
            ForwardingSettingsBody(
                forwardEnabled = true,
                keepCopy = keepCopy,
                accountId = SettingsAccountId(accountId),
                targetAddress = targetAddress,
            )
        ).data

    override suspend fun fetchForwardingEmail(accountId: Long): ForwardingSettingsDataResponse? =
        api.getMailService().fetchForwardingEmail(settingsAccountId = accountId).data

    override suspend fun getAutoResponder(accountId: Long): AutoResponderResponse.AutoResponderBody =
        api.getMailService().getAutoresponderSetting(accountId).data

    override suspend fun updateAutoResponder(
        endDate: String?,
        isEnabled: Boolean,
        accountId: Long,
        subject: String,
        text: String,
    ): AutoResponderResponse.AutoResponderBody =
        api.getMailService().saveAutoresponderSetting(
            AutoResponderResponse.AutoResponderBody(
                isEnabled = isEnabled,
                settingsAccountId = SettingsAccountId(accountId),
                subject = subject,
                text = text,
                endDate = endDate?.let { DateString(it) },
            )
        ).data
}
