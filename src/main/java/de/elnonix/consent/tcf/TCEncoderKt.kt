/*
 * Turns a TCEncodable into text. It either renders its bit list as a 0/1 string, or packs the bits
 * into bytes and Base64-encodes them URL-safe, with no padding or line breaks.
 */
package de.elnonix.consent.tcf

import android.util.Base64
import kotlin.experimental.or

fun TCEncodable.toBinaryString() = this.toBooleanList().joinToString(separator = "") { if (it) "1" else "0" }

fun TCEncodable.toBooleanList() = BitListEncoder().encode(this)

private fun TCEncodable.toByteArray(): ByteArray = this.toBooleanList().toByteArray()

// Pads with zero bits to whole bytes; the first bit of each chunk is the most significant one.
private fun List<Boolean>.toByteArray(): ByteArray {
    // With 13 bits, residue is 3, giving 16. A multiple of 8 yields 0, so nothing is added.
    val residue = (8 - this.size % 8) % 8
    val bits = if (residue > 0) listOf(this, MutableList(residue) { false }).flatten() else this

    return bits
        .chunked(8)
        .map { bits ->
            var byte: Byte = 0
            // Reversing gives the chunk's last bit weight 1 and its first bit weight 128.
            for ((i, bit) in bits.asReversed().withIndex()) {
                // (1 shl 7).toByte() is -128, which still sets the top bit.
                if (bit) byte = byte or (1 shl i).toByte()
            }
            byte
        }.toByteArray()
}

fun TCEncodable.toTCString(): String =
    Base64.encodeToString(this.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
