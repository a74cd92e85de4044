/*
 * Builds the NavDirections for the three actions that leave the settings screen: inbox, consent
 * layer and message form. Every argument except actionOnMessageCreation has a null default.
 */
package de.elnonix.mail.presentation.views.ui.settings.compose

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.elnonix.mail.R
import de.elnonix.mail.core.utils.MessageId
import navigation.ActionNavToInbox
import navigation.ActionNavToMessageFormActivity

class SettingsFragmentDirections private constructor() {
    companion object {
        /**
         * Called with no argument, the inbox is opened with a null notificationMessageId.
         */
        fun actionNavToInbox(
            notificationMessageId: MessageId? = null
        ): NavDirections = ActionNavToInbox(
            notificationMessageId
        )
        /**
         * Carries only the action id, so the consent layer receives no arguments.
         */
        fun actionNavToConsentLayer(): NavDirections = ActionOnlyNavDirections(
            R.id.action_nav_to_consent_layer
        )
        /**
         * Arguments are handed to ActionNavToMessageFormActivity in the same order they are
         * declared here.
         */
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
    }
}
