/*
 * Lets kotlinx.serialization read and write GlobalVendorList.Version as a bare integer rather than
 * as an object wrapping one. The two methods mirror each other: serialize writes the wrapped value
 * with encodeInt, and deserialize rebuilds the wrapper from decodeInt.
 */
package de.elnonix.consent.domain

import de.elnonix.consent.tcf.GlobalVendorList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object GlobalVendorListVersionSerializer : KSerializer<GlobalVendorList.Version> {
    /**
     * The INT kind matches the single integer that the methods below read and write, and the
     * serial name is this object's qualified name.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(this::class.qualifiedName!!, PrimitiveKind.INT)
    override fun deserialize(decoder: Decoder): GlobalVendorList.Version = GlobalVendorList.Version(value = decoder.decodeInt())
    override fun serialize(encoder: Encoder, value: GlobalVendorList.Version) {
        encoder.encodeInt(value.value)
    }
}
