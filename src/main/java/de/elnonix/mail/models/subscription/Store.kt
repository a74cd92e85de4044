/*
 * Serializable inline wrapper around one string, encoded as that plain string.
 */
package de.elnonix.mail.models.subscription

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class Store(val value: String)
