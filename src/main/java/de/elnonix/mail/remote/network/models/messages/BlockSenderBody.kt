/*
 * Request body listing entries to block; type and listKey default to "blacklist" and a fixed list
 * key.
 */
package de.elnonix.mail.remote.network.models.messages

import kotlinx.serialization.Serializable

@Serializable
class BlockSenderBody(
    val entries: List<String>,
    val type: String = "blacklist",
    val listKey: String = "mail.accounts.internal.black-white-list",
)
