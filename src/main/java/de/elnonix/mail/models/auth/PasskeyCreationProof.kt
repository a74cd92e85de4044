/*
 * Holds a serializable passkey registration result. The id, rawId and type fields reuse the
 * PublicKeyCredential wrappers, and the nested response groups client data, the attestation object
 * and the algorithm id.
 */
package de.elnonix.mail.models.auth

import kotlinx.serialization.Serializable

@Serializable
data class PasskeyCreationProof(
    val id: PublicKeyCredential.Id,
    val rawId: PublicKeyCredential.Id,
    val authenticatorAttachment: String,
    val type: PublicKeyCredential.Type,
    val response: AuthenticatorResponse,
    val clientExtensionResults: ClientExtensionResults
) {
    /**
     * Because this value class is serializable, the attestation text is encoded as a bare string.
     */
    @Serializable
    @JvmInline
    value class AttestationObject(val string: String)

    @Serializable
    data class AuthenticatorResponse(
        val clientDataJSON: ClientDataJson,
        val attestationObject: AttestationObject,
        val publicKeyAlgorithm: PublicKeyAlgorithm.Id,
    )
}
