/*
 * Lets a Kotlin lambda receive one tracker's consent decision as the single callback method.
 */
package de.elnonix.consent

/**
 * Receives the user's consent for one tracker: true enables the tracker, false disables it.
 */
fun interface TrackerCallback {
    fun enableTracker(enabled: Boolean)
}
