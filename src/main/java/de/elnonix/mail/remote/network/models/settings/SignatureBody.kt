/*
 * Serializable request body sent by createSignature; it has no id field.
 */
package de.elnonix.mail.remote.network.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class SignatureBody(
    var title: String,
    var text: String,
    var isDefault: Boolean
)
