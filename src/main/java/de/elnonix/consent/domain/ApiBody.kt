/*
 * Serializable record carrying app, OS, version, expiry and per-item consent flags keyed via
 * ConsentItemIdSerializer.
 */
package de.elnonix.consent.domain

import kotlinx.serialization.Serializable

@Serializable
data class ApiBody(
    val os: String,
    val appIdentifier: String,
    val version: String,
    val expiresAt: Long,
    val consent: Map<@Serializable(with = ConsentItemIdSerializer::class) ConsentItem.Id, Boolean>
)
