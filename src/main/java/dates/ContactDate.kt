/*
 * Wraps the contacts API's date string without parsing it, so any text sent is kept exactly as it
 * came.
 */
package dates

import kotlinx.serialization.Serializable

/**
 * A contact's birthday or anniversary as the contacts API sends it ("yyyy-MM-dd"); serialized as
 * the bare string.
 */
@Serializable
@JvmInline
value class ContactDate(val value: String) {
    override fun toString(): String = value
}
