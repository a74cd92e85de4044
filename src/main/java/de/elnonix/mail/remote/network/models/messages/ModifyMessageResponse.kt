/*
 * Result of a modify call, split into a list of successes and a list of errors.
 */
package de.elnonix.mail.remote.network.models.messages

import kotlinx.serialization.Serializable

@Serializable
data class ModifyMessageResponse(
    val success: List<String>,
    val errors: List<String>
)
