/*
 * Wraps a numeric settings account id inline; unlike the other id wrappers, its toString shows
 * SettingsAccountId(value=...).
 */
package de.elnonix.mail.core.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
@JvmInline
value class SettingsAccountId(
    val value: Long
) : Parcelable {

    override fun toString(): String {
        return "SettingsAccountId(value=$value)"
    }
}
