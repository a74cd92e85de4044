/*
 * Each constant carries the fixed number that is written for it into an encoded string.
 */
package de.elnonix.consent.tcf

/**
 * The 2-bit restriction type of a publisher restriction in TCF v2.
 */
enum class RestrictionType(override val value: Int) : TCValue2 {
    NotAllowed(0),
    RequireConsent(1),
    RequireLegitimateInterest(2),
}
