/*
 * Navigation action to the inbox that puts the optional message id into the arguments bundle under
 * "notificationMessageId".
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import de.elnonix.mail.R
import de.elnonix.mail.core.utils.MessageId
import java.io.Serializable

/**
 * The global action to the inbox, shared by the settings screens' directions. A null
 * notificationMessageId opens the inbox without a particular message.
 */
data class ActionNavToInbox(
    val notificationMessageId: MessageId? = null
) : NavDirections {
    override val actionId: Int = R.id.action_nav_to_inbox

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The id is written as Parcelable or Serializable, whichever MessageId implements,
            // checked in that order; if it is neither, the bundle stays empty. A null id is still
            // written, as a null entry.
            if (Parcelable::class.java.isAssignableFrom(MessageId::class.java)) {
                result.putParcelable("notificationMessageId", this.notificationMessageId as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(MessageId::class.java)) {
                result.putSerializable("notificationMessageId", this.notificationMessageId as Serializable?)
            }
            return result
        }
}
