/*
 * Holds an encrypted value as two strings, iv and data, serializable with kotlinx.serialization.
 */
package de.elnonix.mail.local.persistence.datastore.serializers

import kotlinx.serialization.Serializable

@Serializable
internal data class EncryptedData(
    val iv: String,
    val data: String
)
