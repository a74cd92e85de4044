/*
 * Response holding an Int cid, a hash string and, in the nested Urls, check and login address
 * strings.
 */
package de.elnonix.mail.remote.network.models.session

import kotlinx.serialization.Serializable

@Serializable
data class CreateHashResponse(
    val cid: Int,
    val hash: String,
    val urls: Urls,
) {
    @Serializable
    data class Urls(
        val check: String,
        val login: String
    )
}
