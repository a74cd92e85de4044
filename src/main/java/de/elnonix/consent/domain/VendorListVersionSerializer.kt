/*
 * Lets kotlinx.serialization store a vendor list's version as a bare integer, writing
 * Version.value on encode and constructing a Version from the decoded int on decode.
 */
package de.elnonix.consent.domain

import de.elnonix.consent.tcf.VendorListInfo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object VendorListVersionSerializer : KSerializer<VendorListInfo.Version> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("de.elnonix.consent.domain.GlobalVendorListVersionSerializer", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: VendorListInfo.Version) {
        encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): VendorListInfo.Version {
        // No validation is done here, so any int in the input, including 0 or negatives, becomes a
        // Version.
        return VendorListInfo.Version(decoder.decodeInt())
    }
}
