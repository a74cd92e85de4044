/*
 * Holds consent item settings together with an optional time of last update.
 */
package de.elnonix.consent.domain

import java.util.Date

data class ConsentConfiguration(
    val lastUpdate: Date?,
    val settings: List<ConsentItemSetting>
)
