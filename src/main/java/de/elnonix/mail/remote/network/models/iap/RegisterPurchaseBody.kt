/*
 * Serializable purchase report body; unless overridden, isTrial is false and platform is
 * "android".
 */
package de.elnonix.mail.remote.network.models.iap

import kotlinx.serialization.Serializable

@Serializable
class RegisterPurchaseBody(
    val purchaseToken: String,
    val productId: String,
    val purchaseTime: Long,
    val isTrial: Boolean = false,
    val platform: String = "android",
    val userId: String
)
