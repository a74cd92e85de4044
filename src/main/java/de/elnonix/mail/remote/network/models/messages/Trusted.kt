/*
 * Serializable trust data for a message: optional check and logo ids, plus a required Flags object
 * and a required Images object.
 */
package de.elnonix.mail.remote.network.models.messages

import kotlinx.serialization.Serializable

@Serializable
data class Trusted(
    val checkId: String?,
    val flags: Flags,
    val images: Images,
    val logoId: String?,
){
    /**
     * Four required booleans that separately control brand and Ems display in the inbox and opened
     * states.
     */
    @Serializable
    data class Flags(
        val shouldShowBrandInbox: Boolean,
        val shouldShowBrandOpened: Boolean,
        val shouldShowEmsInbox: Boolean,
        val shouldShowEmsOpened: Boolean,
    )
}
