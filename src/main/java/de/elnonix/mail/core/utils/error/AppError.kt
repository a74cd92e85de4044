/*
 * Records a failure together with its creation time and a random id, and turns it into UI text.
 */
package de.elnonix.mail.core.utils.error

import dates.DateTime
import androidx.annotation.StringRes
import de.elnonix.mail.core.utils.UITextResolver
import java.time.ZonedDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class AppError(
    @Serializable(with = ThrowableSerializer::class) val exception: Throwable,
    val datetime: DateTime = DateTime(ZonedDateTime.now()),
    @Contextual val uuid: UUID = UUID.randomUUID(),
) {

    /**
     * Uses the exception's own message as literal text when there is one, so a message of
     * "timeout" gives Text("timeout"). A null message falls back to the given string resource.
     */
    fun toUiText(@StringRes fallback: Int): UITextResolver {
        val errorMessage = exception.message
        return when {
            // a wrapped SilentException never shows its message, only the fallback text
            errorMessage != null && !(exception is WrappedException && exception.cause is SilentException) -> UITextResolver.Text(errorMessage)
            else -> UITextResolver.ResourceText(fallback)
        }
    }
}
