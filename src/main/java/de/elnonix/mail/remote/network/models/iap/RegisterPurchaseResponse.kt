/*
 * Fieldless serializable singleton; decoding it yields the same instance every time.
 */
package de.elnonix.mail.remote.network.models.iap

import kotlinx.serialization.Serializable

@Serializable
data object RegisterPurchaseResponse
