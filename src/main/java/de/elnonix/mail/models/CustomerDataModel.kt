/*
 * Serializable customer profile with an id, email and the account's feature flags and numeric
 * limits. The id is wrapped in an inline class.
 */
package de.elnonix.mail.models

import de.elnonix.mail.core.utils.Bytes
import kotlinx.serialization.Serializable

@Serializable
data class CustomerDataModel(
    val cid: Id,
    val email: String,
    val featuresAndLimits: FeaturesAndLimits,
) {
    @Serializable
    data class FeaturesAndLimits(
        val canUpgrade: Boolean,
        val hasAdvertising: Boolean,
        val isAutoResponderCustomizable: Boolean,
        val maxAlias: Int,
        val maxExternalAccounts: Int,
        val maxMailSender: Int,
        val signatureLimit: Int,
        val mailBatchLimit: Int,
        val mailTotalSize: Bytes,
    )

    /**
     * As an inline value class, the id serializes as a bare Int, so JSON holds a number rather
     * than an object.
     */
    @Serializable
    @JvmInline
    value class Id(val value: Int)
}
