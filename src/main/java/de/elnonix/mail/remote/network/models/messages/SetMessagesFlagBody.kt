/*
 * Request body that sets a single flag, given as a free string, on the listed uids.
 */
package de.elnonix.mail.remote.network.models.messages

import kotlinx.serialization.Serializable

@Serializable
class SetMessagesFlagBody(
    val folderId: String,
    val flag: String,
    val uids: List<String>
)
