/*
 * Supplies a default encode that passes value and 6 to the encoder.
 */
package de.elnonix.consent.tcf

interface TCValue6 : TCEncodable {
    val value: Int
    override fun encode(encoder: TCEncoder) {
        encoder.encode(value, 6)
    }
}
