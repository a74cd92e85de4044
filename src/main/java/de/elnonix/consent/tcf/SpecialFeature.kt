/*
 * Each special feature id maps to the bit one below it. UsePreciseGeolocationData (1) sets bit 0
 * and ActivelyScanDeviceCharacteristics (2) sets bit 1.
 */
package de.elnonix.consent.tcf

/**
 * The special features of TCF v2, which need an opt-in of their own.
 */
enum class SpecialFeature(val value: Int) : BitMaskOffset {

    /**
     * These numbers are written into encoded strings, so they must stay fixed.
     */
    UsePreciseGeolocationData(1),
    ActivelyScanDeviceCharacteristics(2),

    ;

    // Ids start at 1, bit offsets at 0
    override val offset: Int
        get() = value - 1
}
