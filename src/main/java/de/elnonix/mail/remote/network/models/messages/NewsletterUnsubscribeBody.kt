/*
 * Request body that names a single message, by its uid and remote folder, to unsubscribe from.
 */
package de.elnonix.mail.remote.network.models.messages

import de.elnonix.mail.core.utils.RawFolderId
import kotlinx.serialization.Serializable

@Serializable
data class NewsletterUnsubscribeBody(
    val uid: String,
    val rawFolderId: RawFolderId.RemoteFolderId
)
