/*
 * Inline wrapper around a grant name that serializes as the plain string.
 */
package de.elnonix.mail.models

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class GrantType(val value: String)
