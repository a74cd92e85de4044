/*
 * One signature entry; its signatureId is what updateSignature and deleteSignature use to select
 * it.
 */
package de.elnonix.mail.remote.network.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class SignatureResponse(
    var isDefault: Boolean,
    var signatureId: Long,
    var text: String,
    var title: String
)
