/*
 * Wraps a byte count as an inline type whose toString scales it to the largest ByteUnit it reaches
 * and prints the value with that unit's symbol.
 */
package de.elnonix.mail.core.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import utils.ByteUnit
import kotlin.math.pow
import kotlin.math.truncate

@Serializable
@Parcelize
@JvmInline
value class Bytes(
    val value: Long
) : Parcelable {
    override fun toString(): String = formatBytes(value)
}

private fun formatBytes(bytes: Long): String {
    // Zero and negative counts fall through to ByteUnit.Byte.
    val unit = when {
        bytes >= ByteUnit.Terabyte.bytes -> ByteUnit.Terabyte
        bytes >= ByteUnit.Gigabyte.bytes -> ByteUnit.Gigabyte
        bytes >= ByteUnit.Megabyte.bytes -> ByteUnit.Megabyte
        bytes >= ByteUnit.Kilobyte.bytes -> ByteUnit.Kilobyte
        else -> ByteUnit.Byte
    }
    val value = bytes.toFloat() / unit.bytes
    val factor = 10.0.pow(2)
    // Whole values are shown without decimals, all others with two
    val digits = if (value * factor == truncate(value) * factor) 0 else 2
    val format = "%.${digits}f ${unit.symbol}"
    // Formats with the default locale, so the decimal separator may be a comma.
    return String.format(format, value)
}
