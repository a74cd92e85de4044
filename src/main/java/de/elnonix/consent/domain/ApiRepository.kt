/*
 * Builds a JSON body from the stored consent model and posts it with HttpURLConnection to an
 * endpoint that ends in the device UUID, which LocalRepository returns or creates. Refreshing the
 * vendor list only writes the bundled list into LocalRepository, stamped with the current time.
 * The send runs on Dispatchers.IO. An IOException or a non-2xx status is logged and not passed on,
 * so the caller only learns whether the coroutine finished.
 */
package de.elnonix.consent.domain

import android.util.Log
import de.elnonix.mail.app.ServerSetting
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Sends the consent of this device to the consent server and refreshes the stored vendor list.
 * The vendor list is the bundled [VendorList.fallback]; it is not downloaded.
 */
internal class ApiRepository(
    private val appIdentifier: String,
    private val appVersion: String,
    private val localRepository: LocalRepository
) {

    /**
     * Stores the bundled vendor list as the current one, stamped now.
     */
    suspend fun refreshVendorList() {
        // copy leaves the bundled fallback unchanged and gives the stored list a fresh lastUpdate,
        // so every refresh records the time of this call.
        localRepository.setCurrentVendorList(VendorList.fallback.copy(lastUpdate = Date()))
    }

    /**
     * Posts the consent of every item with its expiry date, under the id of this device. A failed
     * send is logged and leaves the stored consent as it is.
     */
    suspend fun sendUpdateTrackers(model: ConsentStoreModel): Unit = withContext(Dispatchers.IO) {
        // expiresAt is updateAfter in epoch milliseconds. consent maps each itemId to its enabled
        // flag; if an itemId appears twice, associate keeps the later entry's value.
        val body = ApiBody(
            os = "android",
            appIdentifier = appIdentifier,
            version = appVersion,
            expiresAt = model.updateAfter.time,
            consent = model.entries.associate { it.itemId to it.enabled }
        )
        try {
            // The base comes from ServerSetting.url, with CONSENT_URL passed in. The device UUID
            // is appended as the last path segment, so each device posts to its own resource.
            val connection = URL("${ServerSetting.url("/consent/v1/consent", CONSENT_URL)}/${localRepository.orCreateUUID}").openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                // doOutput must be true before outputStream is opened. use closes the stream,
                // which completes the body before responseCode is read.
                connection.outputStream.use { it.write(Json.encodeToString(ApiBody.serializer(), body).toByteArray()) }
                val code = connection.responseCode
                // Reading responseCode sends the request. A status outside 200..299 is only
                // logged, and the function still returns normally.
                if (code !in 200..299) Log.e("FreenetConsentTracker", "Consent couldn't be sent: HTTP $code")
            } finally {
                // Releases the connection whether writing the body or reading the status threw.
                connection.disconnect()
            }
        } catch (e: IOException) {
            // Catches connect, write and response failures, and also a malformed URL, because
            // MalformedURLException is an IOException.
            Log.e("FreenetConsentTracker", "Consent couldn't be sent", e)
        }
    }

    companion object {
        /**
         * Passed to ServerSetting.url together with the consent path when the endpoint is built.
         */
        const val CONSENT_URL = "https://consent.example/v1/consent"
    }
}
