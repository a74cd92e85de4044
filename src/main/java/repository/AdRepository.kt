/*
 * Fetches the inbox ads, passing the stored TCF consent string.
 */
package repository

import android.content.Context
import androidx.preference.PreferenceManager
import de.elnonix.mail.remote.network.models.ads.InboxAdResponse
import network.MailApi
import okhttp3.OkHttpClient

/**
 * The inbox ads on the mail API. The ads are asked for with the consent string that the consent
 * layer stored (IABTCF_TCString), as the program's MailAdApiCall does.
 */
internal class AdRepository(
    private val context: Context,
    val apiProvider: MailApi,
    val httpClient: OkHttpClient,
) {

    suspend fun fetchAds(): List<InboxAdResponse> {
        // The IAB TCF key is read from the default SharedPreferences; when none is stored, an
        // empty string is passed on.
        val consentString = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("IABTCF_TCString", null)
            .orEmpty()
        return apiProvider.getMailService().inboxAds(consentString)
    }
}
