/*
 * Gathers the bits of a TCEncodable into one boolean list. The outer encode makes a fresh Encoder,
 * lets the value write itself through the TCEncoder calls, and returns the list. Nested encodables
 * write into that same Encoder, so their bits land in call order.
 */
package de.elnonix.consent.tcf

internal class BitListEncoder {
    internal class Encoder : TCEncoder {
        val bits = mutableListOf<Boolean>()

        override fun encode(value: Boolean) {
            bits += value
        }

        override fun encode(value: Int, length: Int) {
            val bools = mutableListOf<Boolean>()
            // Bits are collected lowest first, then reversed. For example, value 5 with length 4
            // gives 0101, and any bits above length are dropped.
            for (i in 0 until length) bools += (1 shl i) and value != 0
            bits += bools.asReversed()
        }

        override fun encode(value: Long, length: Int) {
            val bools = mutableListOf<Boolean>()
            for (i in 0 until length) bools += (1L shl i) and value != 0L
            bits += bools.asReversed()
        }

        override fun <Value : TCEncodable> encode(value: Value) {
            value.encode(this)
        }

        override fun <Offset: BitMaskOffset> encode(offsetsInBitMask: Set<Offset>, length: Int) {
            if (offsetsInBitMask.size > length) throw Exception("BitMask out of bounds")
            val bits = MutableList<Boolean>(length) { false }
            // Purpose offsets start at 0, so StoreInformation sets the first entry of the mask.
            for (offsetInBitmask in offsetsInBitMask) bits[offsetInBitmask.offset] = true
            this.bits += bits
        }
    }

    fun <Value: TCEncodable> encode(value: Value): List<Boolean> {
        val encoder = Encoder()
        value.encode(encoder)
        return encoder.bits
    }
}
