package de.elnonix.mail.core.utils.error

/**
 * A failure whose own message is never shown to the user; the screen shows its fallback text.
 */
class SilentException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
