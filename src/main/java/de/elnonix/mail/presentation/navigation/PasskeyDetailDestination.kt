package de.elnonix.mail.presentation.navigation

import de.elnonix.mail.models.auth.Passkey
import kotlinx.serialization.Serializable
import route.Route

/**
 * Only the id is carried; Passkey.PasskeyId must itself be serializable.
 */
@Serializable
data class PasskeyDetailDestination(val passkeyId: Passkey.PasskeyId) : Route
