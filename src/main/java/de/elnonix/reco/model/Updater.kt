/*
 * Update prompt settings, where the priority string is mapped to a Priority at construction.
 */
package de.elnonix.reco.model

import kotlinx.serialization.Serializable

@Serializable
data class Updater(
    val message: String = "",
    private val priority: String = "none",
    val showUpdateAfterDaysOfRelease: Int = 0,
) {
    val priorityLevel: Priority = Priority.fromValue(priority)
}
