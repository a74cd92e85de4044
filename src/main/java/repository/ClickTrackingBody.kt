/*
 * Sends one GET to a tracking URL and fails when the answer is not a success.
 */
package repository

import java.io.IOException
import okhttp3.Request

/**
 * Reports a click on an inbox ad: a GET of the ad's click tracking URL. Blocks; the caller runs it
 * on the IO dispatcher.
 */
internal class ClickTrackingBody(private val adRepository: AdRepository, private val url: String) {

    operator fun invoke() {
        // use closes the response even when the exception below is thrown.
        adRepository.httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) {
                // Network failures throw from execute(); a non-2xx answer is turned into an
                // IOException here.
                throw IOException("click tracking answered " + response.code)
            }
        }
    }
}
