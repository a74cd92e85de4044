/*
 * Lets a Throwable be written with kotlinx.serialization as a two-element structure, the class
 * name and the nullable message, and read back. Encoding writes both elements; decoding reads
 * elements in whatever order the format yields them until DECODE_DONE, keeps the message and
 * builds a new Exception from it.
 */
package de.elnonix.mail.core.utils.error

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Stores a throwable as its class name and message. Read back, it is a plain Exception with the
 * same message (the class itself is not restored), so AppError can travel in saved state.
 */
@OptIn(ExperimentalSerializationApi::class)
object ThrowableSerializer : KSerializer<Throwable> {
    /**
     * Element 0 is the type and element 1 the message; the indexes used in serialize and
     * deserialize must match these positions.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("java.lang.Throwable") {
        element<String>("type")
        element<String?>("message")
    }

    override fun serialize(encoder: Encoder, value: Throwable) {
        encoder.encodeStructure(descriptor) {
            // The JVM class name, for example "java.lang.IllegalStateException".
            encodeStringElement(descriptor, 0, value.javaClass.name)
            // Written as a nullable element, since a throwable's message can be null.
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.message)
        }
    }

    override fun deserialize(decoder: Decoder): Throwable {
        var message: String? = null
        decoder.decodeStructure(descriptor) {
            // Some formats give elements in any order, so the loop takes indexes until DECODE_DONE
            // rather than reading positions in sequence.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    // The type is read only to consume it, and its value is dropped.
                    0 -> decodeStringElement(descriptor, 0)
                    1 -> message = decodeNullableSerializableElement(descriptor, 1, String.serializer())
                    CompositeDecoder.DECODE_DONE -> break
                    else -> error("Unexpected index $index")
                }
            }
        }
        // If the message element is absent, message stays null and the Exception has no message.
        return Exception(message)
    }
}
