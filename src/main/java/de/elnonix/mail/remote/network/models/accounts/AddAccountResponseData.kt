/*
 * Serializable details of an added account, from login name to IMAP and SMTP host names; firstName
 * and lastName are the only String fields declared nullable.
 */
package de.elnonix.mail.remote.network.models.accounts

import de.elnonix.mail.core.utils.SettingsAccountId

import kotlinx.serialization.Serializable

@Serializable
data class AddAccountResponseData(
	val settingsAccountId: SettingsAccountId,
	val displayName: String,
	val loginName: String,
	val firstName: String?,
	val lastName: String?,
	val accountId: String,
	val imapHostName: String,
	val smtpHostName: String,
)
