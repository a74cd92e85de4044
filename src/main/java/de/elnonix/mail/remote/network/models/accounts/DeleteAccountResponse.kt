/*
 * Serializable class with no properties, so a decoded delete response carries no fields for
 * callers to read.
 */
package de.elnonix.mail.remote.network.models.accounts

import kotlinx.serialization.Serializable

@Serializable
class DeleteAccountResponse
