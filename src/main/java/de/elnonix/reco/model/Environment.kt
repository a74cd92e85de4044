/*
 * Environment name as a value class, serialized as the plain string.
 */
package de.elnonix.reco.model

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class Environment(val value: String)
