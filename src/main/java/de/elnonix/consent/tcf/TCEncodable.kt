/*
 * Composite parts call back into the encoder, so one part can sit inside a larger string.
 */
package de.elnonix.consent.tcf

/**
 * A part of a Transparency & Consent String that writes its own bits to a [TCEncoder].
 */
interface TCEncodable {
    fun encode(encoder: TCEncoder)
}
