/*
 * Serializable subscription entry pairing a product id and its Store with original purchase and
 * expiry DateTime values, as listed inside GetStatusResponse.
 */
package de.elnonix.mail.remote.network.models.iap

import dates.DateTime

import de.elnonix.mail.models.subscription.Store

import kotlinx.serialization.Serializable

@Serializable
data class Subscription(
    val revenueCatProductId: String,
    val store: Store,
    val originalPurchaseDate: DateTime,
    val expiresDate: DateTime,
) {

    init {
        // result is discarded
        revenueCatProductId.substringBefore(":")
    }
}
