/*
 * Supplies a default encode that passes value and 12 to the encoder.
 */
package de.elnonix.consent.tcf

interface TCValue12 : TCEncodable {
    val value: Int
    override fun encode(encoder: TCEncoder) {
        encoder.encode(value, 12)
    }
}
