/*
 * Spam request body that takes both folder ids as plain strings and is a plain class.
 */
package de.elnonix.mail.remote.network.models.messages

import kotlinx.serialization.Serializable

@Serializable
class SetMessageAsSpamBody(
    val folderId: String,
    val rawFolderId: String,
    val uids: List<String>
)
