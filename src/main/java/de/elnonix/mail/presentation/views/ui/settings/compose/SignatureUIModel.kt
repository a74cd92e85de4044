/*
 * Holds the signature fields that the settings UI shows, built either from a stored
 * SignatureDataModel or as an unsaved placeholder.
 */
package de.elnonix.mail.presentation.views.ui.settings.compose

import de.elnonix.mail.models.settings.SignatureDataModel

data class SignatureUIModel(
    val id: Long,
    val isDefault: Boolean,
    val text: String,
    val title: String
) {
    companion object {
        /**
         * The placeholder has id -1, the same value the navigation arguments use when no
         * signatureId is given. It is not marked as default and has empty text.
         */
        fun defaultSignature(defaultTitle: String): SignatureUIModel = SignatureUIModel(
            id = -1,
            isDefault = false,
            text = "",
            title = defaultTitle
        )

        fun from(signature: SignatureDataModel): SignatureUIModel {
            return SignatureUIModel(
                id = signature.id,
                isDefault = signature.isDefault,
                text = signature.text,
                title = signature.title
            )
        }
    }
}
