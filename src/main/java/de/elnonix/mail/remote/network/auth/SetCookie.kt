/*
 * A cookie's name, value and path as a serializable record.
 */
package de.elnonix.mail.remote.network.auth

import kotlinx.serialization.Serializable

@Serializable
data class SetCookie(
    val name: String,
    val value: String,
    val path: String
)
