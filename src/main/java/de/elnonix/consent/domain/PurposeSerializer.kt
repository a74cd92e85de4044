/*
 * Lets kotlinx.serialization store a Purpose as a plain integer, its value field. Decoding looks
 * the integer up among all Purpose constants.
 */
package de.elnonix.consent.domain

import de.elnonix.consent.tcf.Purpose

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PurposeSerializer : KSerializer<Purpose> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("de.elnonix.consent.domain.PurposeSerializer", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: Purpose) {
        encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): Purpose {
        val input = decoder.decodeInt()
        // first throws NoSuchElementException when no constant has this value, so an unknown
        // integer makes decoding fail.
        return Purpose.values().first { it.value == input }
    }
}
