/*
 * Wraps a document id string as an inline parcelable, serializable type whose toString returns the
 * bare string.
 */
package de.elnonix.mail.core.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
@JvmInline
value class DocumentId(
    val value: String
) : Parcelable {

    override fun toString(): String {
        return value
    }
}
