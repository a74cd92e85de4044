/*
 * Request body for updateSignature, where signatureId names the existing signature being changed.
 */
package de.elnonix.mail.remote.network.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class UpdatedSignature(
    var signatureId: Long,
    var title: String,
    var text: String,
    var isDefault: Boolean
)
