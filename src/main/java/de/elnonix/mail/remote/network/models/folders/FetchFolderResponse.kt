/*
 * Decodes a folder listing: one FolderResponseData per folder, alongside the top-level Meta from
 * the models package.
 */
package de.elnonix.mail.remote.network.models.folders

import de.elnonix.mail.remote.network.models.Meta

import kotlinx.serialization.Serializable

@Serializable
internal data class FetchFolderResponse(
    val data: List<FolderResponseData>,
    val meta: Meta,
)
