/*
 * Serializable per-account message counts (recent, total and unseen), listed with the accountId
 * each belongs to.
 */
package de.elnonix.mail.remote.network.models.accounts

import kotlinx.serialization.Serializable

@Serializable
data class EmailAccountsStatsResponse(
	val data: List<Data>,
) {
	@Serializable
	data class Data(
		val accountId: String,
		val recent: Int,
		val total: Int,
		val unseen: Int,
	)
}
