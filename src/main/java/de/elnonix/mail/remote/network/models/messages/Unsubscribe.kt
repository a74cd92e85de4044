/*
 * Serializable unsubscribe info: a required one-click flag plus an address object that may be
 * null.
 */
package de.elnonix.mail.remote.network.models.messages

import kotlinx.serialization.Serializable

@Serializable
data class Unsubscribe(
    val oneClickUnsubscribe: Boolean,
    val unsubscribeAddress: UnsubscribeAddress?,
)
