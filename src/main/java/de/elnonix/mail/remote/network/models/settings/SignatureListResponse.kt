/*
 * Wrapper list returned by the get, create and update signature calls.
 */
package de.elnonix.mail.remote.network.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class SignatureListResponse(
    val data: List<SignatureResponse>
)
