/*
 * Builds and serializes a TCF v2 consent record. TCModel holds every field, and its encode method
 * writes them to a TCEncoder in one fixed order, so the field order there is the order of the
 * output. The extension functions wrap dates, purpose and feature sets, vendor collections and
 * publisher restrictions as TCEncodable objects that pick the bit widths and layout. The secondary
 * constructor fills in fixed defaults and derives purposes and restrictions from the vendors it is
 * given.
 */
package de.elnonix.consent.tcf

import java.util.Date

/**
 * Represents a Transparency & Consent String.
 * @version TCF v2
 */
data class TCModel(
    val version: ProtocolVersion,
    val updateDate: Date,
    val cmp: Cmp,
    val consentScreen: ConsentScreen,
    val vendorListInfo: VendorListInfo,
    val isServiceSpecific: Boolean,
    val useNonStandardStacks: Boolean,
    var specialFeatureOptIns: Set<SpecialFeature>,
    var purposesConsent: Set<Purpose>,
    var purposesLegitimateInterest: Set<Purpose>,
    val purposeOneTreatment: Boolean,
    val publisherCC: Language,
    var vendorsConsent: Set<Vendor>,
    val vendorsLegitimateInterest: Set<Vendor>,
    var publisherRestrictions: Set<PublisherRestriction>,
) : TCEncodable {

    // secondary constructor with defaults; consented purposes are taken from the given vendors
    constructor(
        updateDate: Date = Date(),
        vendorsConsent: Set<Vendor>,
        vendorListInfo: VendorListInfo,
    ) : this(
        TCModel.ProtocolVersion(2),
        updateDate,
        TCModel.Cmp.Freenet,
        TCModel.ConsentScreen(1),
        vendorListInfo,
        true,
        false,
        setOf(),
        vendorsConsent.flatMap { it.purposes }.toSet(),
        setOf(),
        false,
        Language.German,
        vendorsConsent,
        setOf(),
        setOf()
    ) {
        // This runs after the primary constructor has set purposesConsent, which is why
        // publisherRestrictions is a var here. Each consented purpose gets a RequireConsent
        // restriction for the google vendor only. For example, vendors with purposes {1,3} and
        // {3,4} give purposesConsent {1,3,4} and three restrictions.
        this.publisherRestrictions =
            this.purposesConsent.map { p ->
                PublisherRestriction(
                    p,
                    setOf(Vendor.google.id),
                    RestrictionType.RequireConsent
                )
            }.toSet()
    }

    @Suppress("EnumEntryName")
    enum class Cmp(val id: Int, val version: Int) : TCEncodable {
        Freenet(385, 1);

        /**
         * The id and the version each take 12 bits, id first.
         */
        override fun encode(encoder: TCEncoder) {
            encoder.encode(id, numBits = 12)
            encoder.encode(version, numBits = 12)
        }
    }

    data class ProtocolVersion(override val value: Int) : TCValue6

    data class ConsentScreen(override val value: Int) : TCValue6

    /**
     * Reordering these calls changes the bit layout of the output.
     */
    override fun encode(encoder: TCEncoder) = with(encoder) {
        encode(version)
        // The same date fills both of the two consecutive timestamp slots.
        encode(updateDate.toTCEncodable())
        encode(updateDate.toTCEncodable())
        encode(cmp)
        encode(consentScreen)
        encode(vendorListInfo)
        encode(isServiceSpecific)
        encode(useNonStandardStacks)
        encode(specialFeatureOptIns.toTCEncodableSpecialFeature())
        encode(purposesConsent.toTCEncodablePurpose())
        encode(purposesLegitimateInterest.toTCEncodablePurpose())
        encode(purposeOneTreatment)
        encode(publisherCC)
        encode(vendorsConsent.toTCEncodableVendor())
        encode(vendorsLegitimateInterest.toTCEncodableVendor())
        encode(publisherRestrictions.toTCEncodablePublisherRestriction())
    }
}

// Encoded as deciseconds in 36 bits.
fun Date.toTCEncodable(): TCEncodable = object : TCEncodable {
    override fun encode(encoder: TCEncoder) {
        // Integer division truncates, so 1,234,567 ms becomes 12,345.
        encoder.encode(this@toTCEncodable.time / 100, 36)
    }
}

fun Set<Vendor>.toTCEncodableAsBitMaskVendor(bitMaskLength: Int? = null): TCEncodable {
    // Mapping into a set collapses duplicate ids.
    return mapToSet { it.id }.toTCEncodableAsBitMaskVendorId(bitMaskLength)
}

fun Set<BitMaskOffset>.toTCEncodableAsBitMaskVendorId(bitMaskLength: Int? = null): TCEncodable {
    return object : TCEncodable {
        override fun encode(encoder: TCEncoder) {
            // An empty set writes a mask of bitMaskLength bits, or no bits when no length is
            // given.
            if (isEmpty()) {
                encoder.encode(emptySet<BitMaskOffset>(), bitMaskLength ?: 0)
            } else {
                // Without an explicit length the mask ends at the highest offset.
                val length = bitMaskLength ?: maxOf { it.offset + 1 }
                encoder.encode(this@toTCEncodableAsBitMaskVendorId, length)
            }
        }
    }
}

fun Collection<PublisherRestriction>.toTCEncodablePublisherRestriction(): TCEncodable {
    return object : TCEncodable {
        override fun encode(encoder: TCEncoder) {
            // Sorting by purpose offset makes the output independent of the collection's iteration
            // order.
            val sortedBy = sortedBy { it.purpose.offset }
            // The restriction count comes first, in 12 bits.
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
            // Purposes are written as a 24-bit field.
            encoder.encode(this@toTCEncodablePurpose, 24)
        }
    }
}

fun Set<SpecialFeature>.toTCEncodableSpecialFeature(): TCEncodable {
    return object : TCEncodable {
        override fun encode(encoder: TCEncoder) {
            // Special features are written as a 12-bit field.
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
                // The highest id comes from the ascending sort; an empty collection writes Id(0).
                encoder.encode(sortedBy.lastOrNull() ?: Vendor.Id(0))
            }
            if (encodeRangeMarker) {
                encoder.encode(true)
            }
            // For example, ids {7,3} write max 7, true, count 2, then false 3 and false 7.
            encoder.encode(sortedBy.size, 12)
            sortedBy.forEach {
                // Each id is preceded by a false flag and written on its own; adjacent ids are
                // never merged into spans.
                encoder.encode(false)
                encoder.encode(it)
            }
        }
    }
}

private inline fun <T, R> Collection<T>.mapToSet(transform: (T) -> R): Set<R> {
    // An empty input returns emptySet() without allocating a mutable set.
    return if (isEmpty()) emptySet() else mapTo(mutableSetOf(), transform)
}
