/*
 * Serializable inline wrapper around a String naming an API environment, encoded as the bare
 * string.
 */
package de.elnonix.mail.models.settings

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class ApiEnvironment(val value: String)
