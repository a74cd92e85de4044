/*
 * Error payload read from API responses; message and code may each be null.
 */
package de.elnonix.mail.remote.network.api

import kotlinx.serialization.Serializable

@Serializable
internal data class ErrorBody(
    val message: String?,
    val code: Int?
)
