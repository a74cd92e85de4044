/*
 * Converts dates to and from one text form: date, time with milliseconds, and numeric offset.
 * ZonedDateTimeSerializer delegates to DateSerializer through Instant, so both types share that
 * form. A decoded zoned value is placed in the system default zone, so its written offset is not
 * kept.
 */
package de.elnonix.consent.domain

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateSerializer : KSerializer<Date> {

    /**
     * Formatting uses the JVM default time zone and writes its offset, such as +0100.
     */
    private val df: DateFormat = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSSZ", Locale.US)

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        DateSerializer::class.qualifiedName ?: "Date",
        PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Date {
        // A literal Z (UTC) is rewritten to GMT so that the Z pattern letter can parse it. For
        // example, 2020-01-01T00:00:00.000Z becomes 2020-01-01T00:00:00.000GMT.
        return df.parse(decoder.decodeString().replace("Z", "GMT"))!!
    }

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeString(df.format(value))
    }
}

/**
 * The same text form as [DateSerializer] for the ZonedDateTime stamps of the consent layer's model
 * (CustomerConsent, VendorConfig, GlobalVendorList).
 */
object ZonedDateTimeSerializer : KSerializer<ZonedDateTime> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        ZonedDateTimeSerializer::class.qualifiedName ?: "ZonedDateTime",
        PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ZonedDateTime =
        DateSerializer.deserialize(decoder).toInstant().atZone(ZoneId.systemDefault())

    override fun serialize(encoder: Encoder, value: ZonedDateTime) =
        DateSerializer.serialize(encoder, Date.from(value.toInstant()))
}
