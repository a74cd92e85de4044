/*
 * Response that wraps a single Int status inside a data object.
 */
package de.elnonix.mail.remote.network.models.settings

import kotlinx.serialization.Serializable

@Serializable
data class BlockImagesSettingResponse(
    val data: Status,
) {
    @Serializable
    data class Status(
        val status: Int,
    )
}
