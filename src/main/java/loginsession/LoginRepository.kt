/*
 * Asks the mail service for a login hash and returns the login URL from its response, suspending
 * until the call ends.
 */
package loginsession

import network.MailApi

/**
 * Logs the customer in to the web mailer from inside the app: the server makes a one-time hash
 * for the session and answers the login URL that carries it.
 */
internal class LoginRepository(private val api: MailApi) {

    suspend fun login(): String = api.getMailService().createHash().urls.login
}
