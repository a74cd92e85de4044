/*
 * Serializable wrapper whose single data field holds the details of an added account.
 */
package de.elnonix.mail.remote.network.models.accounts

import kotlinx.serialization.Serializable

@Serializable
data class AddAccountResponse(
	val data: AddAccountResponseData,
)
