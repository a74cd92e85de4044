/*
 * Request body that names entries to activate and deactivate; each list defaults to empty.
 */
package de.elnonix.mail.remote.network.models.pushnotifications

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionBody(
    val activate: List<String> = emptyList(),
    val deactivate: List<String> = emptyList(),
)
