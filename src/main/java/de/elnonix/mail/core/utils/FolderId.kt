package de.elnonix.mail.core.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class FolderId(
    val accountId: String,
    val id: RawFolderId
) : Parcelable {
    /**
     * Prints only the raw folder id; the account id is left out.
     */
    override fun toString(): String {
        return id.value
    }
}
