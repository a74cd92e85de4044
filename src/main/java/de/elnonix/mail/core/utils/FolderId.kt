package de.elnonix.mail.core.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class FolderId(
    val rawId: RawFolderId,
    val accountId: String
) : Parcelable {
    /**
     * Prints only the raw folder id; the account id is left out.
     */
    override fun toString(): String {
        return rawId.value
    }

    companion object {
        /**
         * A push names the folder and the mailbox (the account) it arrived in.
         */
        fun of(folderName: String, accountId: String): FolderId =
            FolderId(RawFolderId.RemoteFolderId(folderName), accountId)
    }
}
