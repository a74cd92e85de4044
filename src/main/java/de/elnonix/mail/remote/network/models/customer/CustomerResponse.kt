/*
 * Decodes the customer profile returned by the remote API: identity fields, a Features block of
 * capability flags and per-feature maximums, and a Limits block of mail sizes and batch counts.
 * Every property is non-nullable and has no default, so a payload missing any field, nested ones
 * included, fails to decode.
 */
package de.elnonix.mail.remote.network.models.customer

import de.elnonix.mail.core.utils.Bytes

import kotlinx.serialization.Serializable

@Serializable
internal data class CustomerResponse(
    val cid: Int,
    val email: String,
    val features: Features,
    val firstName: String,
    val lastName: String,
    val limits: Limits,
    val mainProductShortName: String,
    val worldId: Int,
) {

    @Serializable
    internal data class Features(
        val canUpgrade: Boolean,
        val hasAdvertising: Boolean,
        val isAutoResponderCustomizable: Boolean,
        val maxAlias: Int,
        val maxExternalAccounts: Int,
        val maxMailSender: Int,
        val signatureLimit: Int,
    )

    @Serializable
    internal data class Limits(
        val mailBatchLimit: Int,
        val mailTotalSize: Bytes,
    )
}
