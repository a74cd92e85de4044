/*
 * Serializable account reference holding an id with its hash; equality compares both.
 */
package de.elnonix.mail.remote.network.models.messages

import kotlinx.serialization.Serializable

@Serializable
data class Account(
    val accountId: String,
    val hash: String,
)
