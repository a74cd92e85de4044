/*
 * Exposes the navigation directions available from the signature settings screen. These are a
 * plain action to the consent layer and actions to the inbox and the message form, which pass
 * their arguments to direction classes that carry them.
 */
package de.elnonix.mail.presentation.views.ui.settings.compose

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.elnonix.mail.R
import de.elnonix.mail.core.utils.MessageId
import navigation.ActionNavToInbox
import navigation.ActionNavToMessageFormActivity

class SignatureSettingsFragmentDirections private constructor() {
  companion object {
    fun actionNavToConsentLayer(): NavDirections = ActionOnlyNavDirections(R.id.action_nav_to_consent_layer)

    fun actionNavToInbox(notificationMessageId: MessageId? = null): NavDirections =
        ActionNavToInbox(notificationMessageId)

    /**
     * Only actionOnMessageCreation is required. The other arguments default to null and are passed
     * on in the same order.
     */
    fun actionNavToMessageFormActivity(
      actionOnMessageCreation: String,
      referredMessageId: MessageId? = null,
      sharedAttachmentUris: Array<String>? = null,
      sharedEmailAddress: String? = null,
      sharedMessageBody: String? = null,
    ): NavDirections =
        ActionNavToMessageFormActivity(actionOnMessageCreation,
        referredMessageId, sharedAttachmentUris, sharedEmailAddress, sharedMessageBody)
  }
}
