/*
 * Identifies an attachment by its message id and upload id, and is parcelable and serializable.
 */
package de.elnonix.mail.core.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AttachmentId(
    val messageId: MessageId,
    val uploadId: String
) : Parcelable {
    /**
     * For folder INBOX, uid 42 and upload u7 this gives INBOX:42:u7.
     */
    override fun toString(): String {
        return "$messageId:$uploadId"
    }
}
