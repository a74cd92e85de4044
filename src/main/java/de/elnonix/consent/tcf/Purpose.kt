package de.elnonix.consent.tcf

import de.elnonix.consent.domain.PurposeSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(PurposeSerializer::class)
enum class Purpose(override val value: Int): BitMaskOffset, TCValue6 {

    /**
     * These numbers are written into encoded strings, so they must stay fixed.
     */
    StoreInformation(1),
    SelectBasicAds(2),
    CreatePersonalizedAdsProfile(3),
    SelectPersonalisedAds(4),
    CreatePersonalizedContentProfile(5),
    SelectPersonalizedContent(6),
    MeasureAdPerformance(7),
    MeasureContentPerformance(8),
    ApplyMarketResearch(9),
    DevelopAndImproveProducts(10),
    UseLimitedDataToSelectContent(11),

    ;

    companion object {}

    /**
     * IDs start at 1 but mask positions start at 0, so StoreInformation sets the first bit.
     */
    override val offset: Int
        get() = value - 1
}
