/*
 * Describes a vendor by numeric id, display name and the set of purposes it is listed for. The
 * same object can be passed between Android components as a Parcelable and written with
 * kotlinx.serialization. The nested id type encodes itself through the TCValue16 default. It also
 * maps itself to a zero-based position through BitMaskOffset. The companion holds fixed vendor
 * definitions built from these parts.
 */
package de.elnonix.consent.tcf

import android.os.Parcelable
import de.elnonix.consent.domain.PurposeSerializer
import de.elnonix.consent.domain.VendorIdParceler
import de.elnonix.consent.domain.VendorIdSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import kotlinx.serialization.Serializable

/**
 * Parcelize cannot write Vendor.Id by itself, so the TypeParceler annotation routes each id
 * through VendorIdParceler. For serialization, the id and each purpose use the custom serializers
 * named on their types.
 */
@Parcelize
@TypeParceler<Vendor.Id, VendorIdParceler>()
@Serializable
data class Vendor(
    val id: Id,
    val name: String,
    val purposes: Set<@Serializable(with = PurposeSerializer::class) Purpose>
) : Parcelable {

    @Serializable(with = VendorIdSerializer::class)
    data class Id(override val value: Int) : TCValue16, BitMaskOffset {
        /**
         * Shifts the id down by one, so id 1 gives offset 0 and id 42 gives offset 41.
         */
        override val offset: Int
            get() = value - 1
    }

    // Being data classes, two Vendor values with the same id, name and purposes are equal. Any
    // copy built elsewhere with those fields matches these entries.
    companion object {
        val taboola = Vendor(
            Id(value = 42),
            "Taboola Europe Limited",
            setOf(
                Purpose.StoreInformation,
                Purpose.SelectBasicAds,
                Purpose.CreatePersonalizedAdsProfile,
                Purpose.SelectPersonalisedAds,
                Purpose.CreatePersonalizedContentProfile,
                Purpose.SelectPersonalizedContent,
                Purpose.MeasureAdPerformance,
                Purpose.MeasureContentPerformance,
                Purpose.DevelopAndImproveProducts
            )
        )
        val google = Vendor(
            Id(value = 755),
            "Google Advertising Products",
            setOf(
                Purpose.StoreInformation,
                Purpose.CreatePersonalizedAdsProfile,
                Purpose.SelectPersonalisedAds
            )
        )
        val stroeerSSP = Vendor(
            Id(value = 136),
            "Str\u00f6er SSP GmbH (SSP)",
            setOf(
                Purpose.StoreInformation,
                Purpose.CreatePersonalizedAdsProfile,
                Purpose.SelectPersonalisedAds
            )
        )
        /**
         * The display name differs from the previous entry only in its suffix. The id and purposes
         * still set the two entries apart under equality.
         */
        val stroeerDSP = Vendor(
            Id(value = 137),
            "Str\u00f6er SSP GmbH (DSP)",
            setOf(
                Purpose.StoreInformation
            )
        )
        val stroeer = Vendor(
            Id(value = 1057),
            "Str\u00f6er Digital Media GmbH",
            setOf(
                Purpose.StoreInformation
            )
        )
        val infonline = Vendor(
            Id(value = 730),
            "INFOnline GmbH",
            setOf(
                Purpose.StoreInformation
            )
        )
        val agof = Vendor(
            Id(value = 785),
            "agof studies",
            setOf(
                Purpose.StoreInformation,
                Purpose.MeasureAdPerformance,
                Purpose.ApplyMarketResearch
            )
        )
    }
}
