/*
 * Serializable route carrying one Document, so Document must itself be serializable.
 */
package de.elnonix.mail.presentation.navigation

import de.elnonix.mail.presentation.views.ui.subscription.Document
import kotlinx.serialization.Serializable
import route.Route

@Serializable
data class DocumentDestination(
    val document: Document
) : Route
