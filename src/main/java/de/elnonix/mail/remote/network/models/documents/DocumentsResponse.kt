/*
 * Decodes a list of documents, each element through DocumentDeserializerStrategy; elements are
 * typed nullable, so consumers must handle null entries.
 */
package de.elnonix.mail.remote.network.models.documents

import de.elnonix.mail.models.documents.DocumentDataModel
import kotlinx.serialization.Serializable

@Serializable
internal data class DocumentsResponse(
    val documents: List<@Serializable(with = DocumentDeserializerStrategy::class) DocumentDataModel?>,
)
