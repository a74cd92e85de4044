/*
 * Lets kotlinx.serialization store a vendor list's policy version as a bare integer, writing
 * PolicyVersion.value and wrapping the decoded int in a new PolicyVersion.
 */
package de.elnonix.consent.domain

import de.elnonix.consent.tcf.VendorListInfo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object VendorListPolicyVersionSerializer : KSerializer<VendorListInfo.PolicyVersion> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("de.elnonix.consent.domain.GlobalVendorListVersionSerializer", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: VendorListInfo.PolicyVersion) {
        encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): VendorListInfo.PolicyVersion {
        // The decoded int is wrapped as it is, so a round trip preserves the exact stored number.
        return VendorListInfo.PolicyVersion(decoder.decodeInt())
    }
}
