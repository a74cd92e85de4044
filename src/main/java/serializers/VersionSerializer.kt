/*
 * Serializes Version as a primitive string through its value.
 */
package serializers

import de.elnonix.reco.model.Version
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a Version as its bare text ("2.1-beta") and reads it back the same way.
 */
object VersionSerializer : KSerializer<Version> {
    /**
     * As a STRING primitive, Version appears in JSON as a bare string, not an object; the serial
     * name must be unique among descriptors.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("de.elnonix.reco.model.Version", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Version) {
        encoder.encodeString(value.value)
    }

    /**
     * Round trip: "2.1-beta" is read into Version("2.1-beta") and written back as "2.1-beta".
     */
    override fun deserialize(decoder: Decoder): Version = Version(decoder.decodeString())
}
