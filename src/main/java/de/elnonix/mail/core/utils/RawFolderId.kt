/*
 * Models a folder's raw id as a sealed choice of remote or local string wrappers; isLocal follows
 * the subtype, and a local id can embed a remote id.
 */
package de.elnonix.mail.core.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
sealed interface RawFolderId : Parcelable {
    val value: String

    // A local id made of four ':'-separated parts carries the remote id as its second part
    val remoteId: String?
        get() = if(isLocal && value.split(":").size == 4) value.substringAfter(":").substringBefore(":") else null

    /**
     * This needs an embedded remote id, so a three-part local:x:outbox is not an outbox.
     */
    val isOutbox: Boolean
        get() = isLocal && remoteId != null && value.endsWith("outbox", ignoreCase = true)

    val isLocal: Boolean
        get() = this is LocalFolderId

    @Serializable
    @Parcelize
    @JvmInline
    value class RemoteFolderId(override val value: String) : RawFolderId, Parcelable {
        override val isLocal: Boolean
            get() = false

        override fun toString(): String {
            return value
        }
    }

    @Serializable
    @Parcelize
    @JvmInline
    value class LocalFolderId(override val value: String) : RawFolderId, Parcelable {
        init {
            // A value that does not start with local throws IllegalStateException.
            check(value.startsWith("local"))
        }

        override val isLocal: Boolean
            get() = true

        override fun toString(): String {
            return value
        }
    }
}
