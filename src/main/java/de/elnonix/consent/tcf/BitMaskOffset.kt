/*
 * Lets enum values tell TCEncoder the bit they occupy in a bit field.
 */
package de.elnonix.consent.tcf

/**
 * An entry that sets one bit of a bit field; offset is the 0-based position of that bit.
 */
interface BitMaskOffset {
    val offset: Int
}
