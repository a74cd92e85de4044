/*
 * Wraps the nullable DocumentDataModel serializer. Encoding and the descriptor pass straight
 * through, while decoding catches failures, so a list decoded with this serializer can hold null
 * in place of a bad entry.
 */
package de.elnonix.mail.remote.network.models.documents

import de.elnonix.mail.models.documents.DocumentDataModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder

/**
 * Reads one document of the list; an entry that does not decode (an unknown type, a missing
 * field) becomes null instead of failing the whole response.
 */
internal object DocumentDeserializerStrategy : KSerializer<DocumentDataModel?> {
    private val delegate = DocumentDataModel.serializer().nullable

    override val descriptor: SerialDescriptor = delegate.descriptor

    override fun serialize(encoder: Encoder, value: DocumentDataModel?) {
        delegate.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): DocumentDataModel? {
        // For decoders other than JSON, the delegate is used as is, with no tolerance for
        // failures.
        val jsonDecoder = decoder as? JsonDecoder ?: return delegate.deserialize(decoder)
        // The entry is read as a whole JSON element first. The outer decoder has then moved past
        // it even when decoding the element fails, so the rest of the list can still be read.
        val element = jsonDecoder.decodeJsonElement()
        return try {
            jsonDecoder.json.decodeFromJsonElement(delegate, element)
        } catch (e: SerializationException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
