/*
 * Lets kotlinx.serialization store a Vendor.Id as a bare integer instead of an object, writing its
 * value and wrapping the decoded int back into an Id.
 */
package de.elnonix.consent.domain

import de.elnonix.consent.tcf.Vendor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object VendorIdSerializer : KSerializer<Vendor.Id> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("de.elnonix.consent.domain.VendorIdSerializer", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: Vendor.Id) {
        encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): Vendor.Id {
        // Any decoded int is accepted and wrapped without a range check.
        return Vendor.Id(decoder.decodeInt())
    }
}
