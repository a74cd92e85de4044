/*
 * Supplies a default encode that passes value and 2 to the encoder.
 */
package de.elnonix.consent.tcf

interface TCValue2 : TCEncodable {
    val value: Int
    override fun encode(encoder: TCEncoder) {
        encoder.encode(value, 2)
    }
}
