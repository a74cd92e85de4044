/*
 * Supplies a default encode that passes value and 16 to the encoder.
 */
package de.elnonix.consent.tcf

interface TCValue16 : TCEncodable {
    val value: Int
    override fun encode(encoder: TCEncoder) {
        encoder.encode(value, 16)
    }
}
