/*
 * The bit sink that TCEncodable parts write into. Bits are appended in call order, so the order in
 * which callers invoke these methods alone decides the layout of the resulting string.
 */
package de.elnonix.consent.tcf

/**
 * Receives the bits of a Transparency & Consent String in write order.
 */
interface TCEncoder {
    fun encode(value: Boolean)

    /**
     * Writes the low numBits bits of value, most significant first.
     */
    fun encode(value: Int, numBits: Int)

    fun encode(value: Long, numBits: Int)

    /**
     * Lets a composite part write its own bits at this point of the stream.
     */
    fun <Value : TCEncodable> encode(value: Value)

    /**
     * Writes a bit field of the given length with a set bit at each offset.
     */
    fun <Offset : BitMaskOffset> encode(offsetsInBitMask: Set<Offset>, length: Int)
}
