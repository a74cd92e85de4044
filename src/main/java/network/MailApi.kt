/*
 * Creates the Retrofit MailService on the first request and returns that same instance afterwards;
 * lazy makes the creation thread-safe.
 */
package network

import de.elnonix.mail.remote.network.services.MailService
import retrofit2.Retrofit

/**
 * Gives the workers' repositories the mail API's Retrofit service, created once.
 */
internal class MailApi(private val retrofit: Retrofit) {

    private val service: MailService by lazy { retrofit.create(MailService::class.java) }

    fun getMailService(): MailService = service
}
