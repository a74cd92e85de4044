/*
 * Bundles an ordered list of TCF purpose ids under one id and display name. The secondary
 * constructor wraps a single vendor-list purpose as a one-purpose stack, and the companion
 * supplies two fixed stacks with German names.
 */
package de.elnonix.consent.tcf

import de.elnonix.consent.domain.GlobalVendorList

data class PurposeStack(
    val id: Id,
    val name: String,
    val purposes: List<Purpose.Id>
) {
    @JvmInline
    value class Id(val value: String)

    /**
     * Derives the stack id from the purpose id, so a purpose whose id value is 3 becomes the stack
     * "Purpose 3".
     */
    constructor(purpose: GlobalVendorList.Purpose) : this(
        Id("Purpose ${purpose.id.value}"),
        purpose.name,
        listOf(purpose.id)
    )

    companion object {
        val basicAds = PurposeStack(
            id = Id("BasicAds"),
            name = "Werbung, Erfolgsmessung und Marktforschung",
            purposes = listOf(
                Purpose.Id.selectBasicAds,
                Purpose.Id.measureAdPerformance,
                Purpose.Id.measureContentPerformance,
                Purpose.Id.applyMarketResearch
            )
        )

        /**
         * Holds every basicAds purpose plus the two personalisation purposes, in the same relative
         * order.
         */
        val personalizedAds = PurposeStack(
            id = Id("PersonalizedAds"),
            name = "Personalisierte Werbung, Erfolgsmessung und Marktforschung",
            purposes = listOf(
                Purpose.Id.selectBasicAds,
                Purpose.Id.selectPersonalisedAds,
                Purpose.Id.createPersonalizedAdsProfile,
                Purpose.Id.measureAdPerformance,
                Purpose.Id.measureContentPerformance,
                Purpose.Id.applyMarketResearch
            )
        )
    }
}
