/*
 * Carries a settings API date as unparsed text, and toString gives that text back unchanged.
 */
package dates

import kotlinx.serialization.Serializable

/**
 * A calendar date as the settings API sends it ("yyyy-MM-dd"); serialized as the bare string.
 */
@Serializable
@JvmInline
value class DateString(val value: String) {
    override fun toString(): String = value
}
