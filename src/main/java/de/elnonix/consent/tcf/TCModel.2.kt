package de.elnonix.consent.tcf

import java.util.Date

// Encoded as deciseconds in 36 bits.
fun Date.toTCEncodable(): TCEncodable = object : TCEncodable {
    override fun encode(encoder: TCEncoder) {
        // Integer division drops the remainder, so 12,345 ms becomes 123.
        encoder.encode(this@toTCEncodable.time / 100, 36)
    }
}

fun Set<Vendor>.toTCEncodableAsBitMaskVendor(bitMaskLength: Int? = null): TCEncodable {
    // Vendors sharing an id collapse to one set bit.
    return mapToSet { it.id }.toTCEncodableAsBitMaskVendorId(bitMaskLength)
}

fun Set<BitMaskOffset>.toTCEncodableAsBitMaskVendorId(bitMaskLength: Int? = null): TCEncodable {
    return object : TCEncodable {
        override fun encode(encoder: TCEncoder) {
            if (isEmpty()) {
                // With no explicit length, an empty set writes a zero-length mask.
                encoder.encode(emptySet<BitMaskOffset>(), bitMaskLength ?: 0)
            } else {
                // Without an explicit length the mask ends at the highest offset.
                val length = bitMaskLength ?: maxOf { it.offset + 1 }
                // For ids 3 and 5, offsets are 2 and 4, so the length is 5.
                encoder.encode(this@toTCEncodableAsBitMaskVendorId, length)
            }
        }
    }
}

fun Collection<PublisherRestriction>.toTCEncodablePublisherRestriction(): TCEncodable {
    return object : TCEncodable {
        override fun encode(encoder: TCEncoder) {
            // Sorting by purpose offset gives the same output for any input order.
            val sortedBy = sortedBy { it.purpose.offset }
            // The count takes 12 bits, so at most 4095 restrictions fit.
            encoder.encode(sortedBy.size, 12)
            sortedBy.forEach {
                encoder.encode(it)
            }
        }
    }
}

fun Set<Purpose>.toTCEncodablePurpose(): TCEncodable {
    return object : TCEncodable {
        override fun encode(encoder: TCEncoder) {
            encoder.encode(this@toTCEncodablePurpose, 24)
        }
    }
}

fun Set<SpecialFeature>.toTCEncodableSpecialFeature(): TCEncodable {
    return object : TCEncodable {
        override fun encode(encoder: TCEncoder) {
            encoder.encode(this@toTCEncodableSpecialFeature, 12)
        }
    }
}

fun Collection<Vendor>.toTCEncodableVendor(
    encodeMaxVendorID: Boolean = true,
    encodeRangeMarker: Boolean = true
): TCEncodable {
    return map { it.id }.toTCEncodableVendorId(encodeMaxVendorID, encodeRangeMarker)
}

fun Collection<Vendor.Id>.toTCEncodableVendorId(
    encodeMaxVendorID: Boolean = true,
    encodeRangeMarker: Boolean = true
): TCEncodable {
    return object : TCEncodable {
        override fun encode(encoder: TCEncoder) {
            val sortedBy = sortedBy { it.value }
            if (encodeMaxVendorID) {
                // The last sorted id is the highest one; an empty collection writes id 0.
                encoder.encode(sortedBy.lastOrNull() ?: Vendor.Id(0))
            }
            if (encodeRangeMarker) {
                encoder.encode(true)
            }
            encoder.encode(sortedBy.size, 12)
            sortedBy.forEach {
                // A false bit comes before each id.
                encoder.encode(false)
                encoder.encode(it)
            }
        }
    }
}

private inline fun <T, R> Collection<T>.mapToSet(transform: (T) -> R): Set<R> {
    // Duplicate results collapse into one element.
    return if (isEmpty()) emptySet() else mapTo(mutableSetOf(), transform)
}
