/*
 * Wraps a contact's integer id as an inline parcelable, serializable type whose toString gives the
 * plain number.
 */
package de.elnonix.mail.core.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
@JvmInline
value class ContactId(
    val value: Int
) : Parcelable {

    override fun toString(): String {
        return value.toString()
    }
}
