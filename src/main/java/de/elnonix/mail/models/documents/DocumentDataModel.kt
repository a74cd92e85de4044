/*
 * Serializable record of one received document; fileSize and localPath have null defaults, so
 * input without them still decodes.
 */
package de.elnonix.mail.models.documents

import dates.DateTime

import de.elnonix.mail.core.utils.Bytes

import kotlinx.serialization.Serializable

@Serializable
data class DocumentDataModel(
    val fileSize: Bytes? = null,
    val id: String,
    val localPath: String? = null,
    val name: String,
    val receivedDateTime: DateTime,
    val type: DocumentType,
    val url: String
)
