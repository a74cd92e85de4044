/*
 * Converts ConsentItem.Id to and from a plain string, so ids appear as simple strings in
 * serialized data.
 */
package de.elnonix.consent.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ConsentItemIdSerializer : KSerializer<ConsentItem.Id> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "de.elnonix.consent.domain.ConsentVendorIdSerializer",
        kind = PrimitiveKind.INT
    )

    /**
     * Decoding reads one string, the exact inverse of serialize below.
     */
    override fun deserialize(decoder: Decoder) = ConsentItem.Id(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: ConsentItem.Id) = encoder.encodeString(value.value)

}
