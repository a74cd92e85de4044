/*
 * Decodes the reply to a rename, which carries the renamed folder in the same shape as a creation
 * reply.
 */
package de.elnonix.mail.remote.network.models.folders

import de.elnonix.mail.remote.network.models.Meta

import kotlinx.serialization.Serializable

@Serializable
internal data class RenameFolderResponse(
    val data: FolderResponseData,
    val meta: Meta,
)
