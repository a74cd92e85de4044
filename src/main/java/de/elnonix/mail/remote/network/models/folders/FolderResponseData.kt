/*
 * Decodes one remote folder and derives FolderId values for it and its parent that are tied to the
 * owning account. The account id comes from the nested meta.account, so both derived ids are
 * computed only after meta is decoded. The folder's own id arrives as a plain string and is
 * wrapped in RemoteFolderId, while parentId is decoded directly as a RemoteFolderId.
 */
package de.elnonix.mail.remote.network.models.folders

import de.elnonix.mail.core.utils.FolderId
import de.elnonix.mail.core.utils.RawFolderId

import kotlinx.serialization.Serializable

@Serializable
internal data class FolderResponseData(
    val count: Count,
    val displayName: String,
    val meta: Meta,
    val name: String,
    val parentId: RawFolderId.RemoteFolderId,
    val id: String,
) {
    // Folder ids scoped to the owning account
    val id2 = FolderId(RawFolderId.RemoteFolderId(id), meta.account.accountId)
    /**
     * parentId is already a RemoteFolderId, so it needs no wrapping; for id "a" and accountId "x",
     * id2 is FolderId(RemoteFolderId("a"), "x").
     */
    val parentId2 = FolderId(parentId, meta.account.accountId)

    @Serializable
    internal data class Account(
        val accountId: String,
    )

    @Serializable
    internal data class Count(
        val recent: Int,
        val total: Int,
        val unseen: Int,
    )

    @Serializable
    internal data class Meta(
        val account: Account,
        val delimiter: String,
        val isDeletable: Boolean,
        val isFlushable: Boolean,
        val isSelectable: Boolean,
        val isSystemFolder: Boolean,
        val type: String,
    )

}
