/*
 * Navigation action to the message form. It writes each property into the arguments bundle under a
 * key that equals the property's name, null values included.
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import de.elnonix.mail.R
import de.elnonix.mail.core.utils.MessageId
import java.io.Serializable

/**
 * The global action to the message form, shared by the settings screens' directions. Every
 * argument but actionOnMessageCreation may be null.
 */
data class ActionNavToMessageFormActivity(
    val actionOnMessageCreation: String,
    val referredMessageId: MessageId? = null,
    val sharedAttachmentUris: Array<String>? = null,
    val sharedEmailAddress: String? = null,
    val sharedMessageBody: String? = null
) : NavDirections {
    override val actionId: Int = R.id.action_nav_to_message_form_activity

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("actionOnMessageCreation", this.actionOnMessageCreation)
            // referredMessageId goes in as Parcelable or Serializable, whichever MessageId
            // implements, with Parcelable checked first; if it is neither, only that key is left
            // out and the others are still written.
            if (Parcelable::class.java.isAssignableFrom(MessageId::class.java)) {
                result.putParcelable("referredMessageId", this.referredMessageId as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(MessageId::class.java)) {
                result.putSerializable("referredMessageId", this.referredMessageId as Serializable?)
            }
            // A null array is stored as a null entry, so the key is present in either case.
            result.putStringArray("sharedAttachmentUris", this.sharedAttachmentUris)
            result.putString("sharedEmailAddress", this.sharedEmailAddress)
            result.putString("sharedMessageBody", this.sharedMessageBody)
            return result
        }
}
