package de.elnonix.mail.core.utils.error

/**
 * Carries a failure on to a layer that reports it, keeping the original as its cause; its message
 * is the cause's message.
 */
class WrappedException(cause: Throwable) : Exception(cause.message, cause)
