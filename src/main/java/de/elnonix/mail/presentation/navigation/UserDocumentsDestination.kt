/*
 * Serializable route object implementing Route, carrying no arguments.
 */
package de.elnonix.mail.presentation.navigation

import kotlinx.serialization.Serializable
import route.Route

@Serializable
data object UserDocumentsDestination : Route
