/*
 * Serializable response metadata holding an optional storage quota as total and used byte counts.
 */
package de.elnonix.mail.remote.network.models

import de.elnonix.mail.core.utils.Bytes

import kotlinx.serialization.Serializable

@Serializable
data class Meta(
	val quota: Quota?,
) {
	@Serializable
	data class Quota(
		val total: Bytes,
		val used: Bytes,
	)
}
