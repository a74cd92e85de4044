/*
 * Serializable response that nests the subscription list under responseData, so readers reach it
 * through responseData.subscriptions.
 */
package de.elnonix.mail.remote.network.models.iap

import kotlinx.serialization.Serializable

@Serializable
data class GetStatusResponse(
    val responseData: StatusResponseData,
) {
    @Serializable
    data class StatusResponseData(
        val subscriptions: List<Subscription>,
    )
}
