/*
 * Delay per consent outcome: one year when all accepted, one month when partial.
 */
package de.elnonix.consent

import java.util.Calendar

data class NotifyDelayConfig(
    val allAccepted: Delay = Delay(Calendar.YEAR, 1),
    val partiallyAccepted: Delay = Delay(Calendar.MONTH, 1),
)
