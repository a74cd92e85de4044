/*
 * Wraps a ZonedDateTime that its own serializer writes and reads as a single ISO text. Values are
 * ordered by ZonedDateTime's comparison, which looks at the instant first.
 */
package dates

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A point in time with its zone, as the API sends it: an ISO-8601 text such as
 * "2024-05-01T10:15:30+02:00".
 */
@Serializable(with = DateTime.Serializer::class)
data class DateTime(val value: ZonedDateTime) : Comparable<DateTime> {

    override fun compareTo(other: DateTime): Int = value.compareTo(other.value)

    /**
     * Writes the offset but no zone id, so a time in a named zone prints like
     * 2024-05-01T10:15:30+02:00.
     */
    override fun toString(): String = value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    object Serializer : KSerializer<DateTime> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("dates.DateTime", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: DateTime) {
            encoder.encodeString(value.toString())
        }

        override fun deserialize(decoder: Decoder): DateTime {
            // ISO_DATE_TIME also accepts a bracketed zone id after the offset. Text written by
            // serialize comes back with a fixed offset as its zone, so the round trip keeps the
            // instant but not a named zone.
            return DateTime(ZonedDateTime.parse(decoder.decodeString(), DateTimeFormatter.ISO_DATE_TIME))
        }
    }
}
