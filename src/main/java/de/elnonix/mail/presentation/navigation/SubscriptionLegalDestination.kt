/*
 * Serializable route carrying three URL strings as plain arguments, none of them optional.
 */
package de.elnonix.mail.presentation.navigation

import kotlinx.serialization.Serializable
import route.Route

@Serializable
data class SubscriptionLegalDestination(
    val contractInformationUrl: String,
    val contractSummaryUrl: String,
    val revocationUrl: String
) : Route
