/*
 * Serializable credentials in which email and password are required, while IMAP server, SMTP
 * server and username are nullable.
 */
package de.elnonix.mail.remote.network.models.accounts

import kotlinx.serialization.Serializable

@Serializable
data class ExternalAccountCredentialsBody(
    val email: String,
    val imapServer:String?,
    val username: String?,
    val password: String,
    val smtpServer: String?,
)
