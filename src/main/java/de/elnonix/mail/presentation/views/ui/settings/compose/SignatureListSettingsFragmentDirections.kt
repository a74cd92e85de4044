/*
 * Builds the NavDirections used to leave the signature list screen. A nested data class puts a
 * signature id into an argument bundle, and the companion functions either return it or hand off
 * to shared navigation action types. The outer class has a private constructor, so callers use the
 * companion functions or the nested class directly.
 */
package de.elnonix.mail.presentation.views.ui.settings.compose

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.elnonix.mail.R
import de.elnonix.mail.core.utils.MessageId
import navigation.ActionNavToInbox
import navigation.ActionNavToMessageFormActivity

class SignatureListSettingsFragmentDirections private constructor() {
    data class ActionSignatureListSettingsFragmentToSignatureSettingsFragment(
        val signatureId: Long = -1L
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_signatureListSettingsFragment_to_signatureSettingsFragment

        /**
         * A new Bundle is built on every read, holding the id under the key signatureId.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putLong("signatureId", this@ActionSignatureListSettingsFragmentToSignatureSettingsFragment.signatureId)
            }
    }

    companion object {
        fun actionNavToInbox(
            notificationMessageId: MessageId? = null
        ): NavDirections = ActionNavToInbox(notificationMessageId)

        fun actionNavToMessageFormActivity(
            actionOnMessageCreation: String,
            referredMessageId: MessageId? = null,
            sharedAttachmentUris: Array<String>? = null,
            sharedEmailAddress: String? = null,
            sharedMessageBody: String? = null
        ): NavDirections = ActionNavToMessageFormActivity(
            actionOnMessageCreation,
            referredMessageId,
            sharedAttachmentUris,
            sharedEmailAddress,
            sharedMessageBody
        )

        fun actionSignatureListSettingsFragmentToSignatureSettingsFragment(
            signatureId: Long = -1L
        ): NavDirections = ActionSignatureListSettingsFragmentToSignatureSettingsFragment(signatureId)

        /**
         * This carries only the action id and has no arguments.
         */
        fun actionNavToConsentLayer(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_to_consent_layer)
    }
}
