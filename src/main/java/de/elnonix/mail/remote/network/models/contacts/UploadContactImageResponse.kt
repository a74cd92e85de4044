/*
 * Decodes the reply to a contact image upload, whose data object holds the stored image's URL.
 */
package de.elnonix.mail.remote.network.models.contacts

import kotlinx.serialization.Serializable

@Serializable
data class UploadContactImageResponse(
    val data: Image
) {
    @Serializable
    data class Image(
        val url: String
    ) {
        companion object
    }

    companion object
}
