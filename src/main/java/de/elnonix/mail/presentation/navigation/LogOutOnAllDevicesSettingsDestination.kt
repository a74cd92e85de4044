package de.elnonix.mail.presentation.navigation

import kotlinx.serialization.Serializable
import route.Route

/**
 * Settings: "Log out on all devices".
 */
@Serializable
data object LogOutOnAllDevicesSettingsDestination : Route
