/*
 * Holds a flag-update reply as two required string lists, one for succeeded entries and one for
 * failed ones.
 */
package de.elnonix.mail.remote.network.models.messages

import kotlinx.serialization.Serializable

@Serializable
data class SetMessagesFlagResponse(
    val success: List<String>,
    val errors: List<String>,
)
