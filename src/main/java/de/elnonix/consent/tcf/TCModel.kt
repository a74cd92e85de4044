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
        Language.german,
        vendorsConsent,
        setOf(),
        setOf()
    ) {
        // Adds one restriction per consented purpose, each requiring consent for the Vendor.google
        // id only. This replaces the empty set passed to the primary constructor; with no
        // consented vendors, it stays empty.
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

        override fun encode(encoder: TCEncoder) {
            // Id and version each take 12 bits, so values above 4095 cannot be represented.
            encoder.encode(id, numBits = 12)
            encoder.encode(version, numBits = 12)
        }
    }

    data class ProtocolVersion(override val value: Int) : TCValue6

    data class ConsentScreen(override val value: Int) : TCValue6

    /**
     * Field order follows the TCF v2 core string bit layout, so reordering these calls changes the
     * bits that decoders read.
     */
    override fun encode(encoder: TCEncoder) = with(encoder) {
        encode(version)
        encode(updateDate.toTCEncodable())
        // The same date fills both the created and last-updated fields, so the two always match.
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
