/*
 * Identifies a message by its folder and uid, and prints it as folder:uid.
 */
package de.elnonix.mail.core.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class MessageId(
    val folderId: FolderId,
    val uid: String
) : Parcelable {

    override fun toString(): String {
        return "$folderId:$uid"
    }

    /**
     * True for a uid starting with local, or for a folder whose raw id is a LocalFolderId.
     */
    val isLocal: Boolean
        get() = uid.startsWith("local") || folderId.rawId.isLocal
}
