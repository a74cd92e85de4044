/*
 * Lists the TCF purposes numbered 1 to 11, each written through TCValue6 by that number. The same
 * number, minus one, is its position in bit masks. Id wraps the number so purposes can be compared
 * and passed around without the enum, and its companion holds one Id per purpose with the matching
 * number.
 */
package de.elnonix.consent.tcf

import de.elnonix.consent.domain.PurposeSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(PurposeSerializer::class)
enum class Purpose(override val value: Int): BitMaskOffset, TCValue6 {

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
     * The purpose's TCF id, by which the consent layer, purpose stacks and the vendor list refer
     * to it; the same number as [value].
     */
    val id: Id
        get() = Id(value)

    @Serializable
    @JvmInline
    value class Id(val value: Int) : Comparable<Id> {
        // Ids sort by their number, so purpose order follows TCF numbering.
        override fun compareTo(other: Id): Int = value.compareTo(other.value)

        companion object {
            val storeInformation = Id(1)
            val selectBasicAds = Id(2)
            val createPersonalizedAdsProfile = Id(3)
            val selectPersonalisedAds = Id(4)
            val createPersonalizedContentProfile = Id(5)
            val selectPersonalizedContent = Id(6)
            val measureAdPerformance = Id(7)
            val measureContentPerformance = Id(8)
            val applyMarketResearch = Id(9)
            val developAndImproveProducts = Id(10)
            val useLimitedDataToSelectContent = Id(11)
        }
    }

    /**
     * Numbering starts at 1 but mask positions at 0, so UseLimitedDataToSelectContent (11) sets
     * bit 10.
     */
    override val offset: Int
        get() = value - 1
}
