/*
 * Writes a language code as 6 bits per letter, using the letter's zero-based alphabet index;
 * German "de" becomes 3, 4.
 */
package de.elnonix.consent.tcf

@JvmInline
value class Language internal constructor(val value: String): TCEncodable {
    override fun encode(encoder: TCEncoder) {
        for (char in this.value) encoder.encode(characters.indexOf(char), 6)
    }

    companion object {
        private val characters = "abcdefghijklmnopqrstuvwxyz".toCharArray()
        val German = Language("de")
    }
}
