/*
 * Describes vendors the app defines itself, each pairing a typed string id with a display name and
 * sets of purpose and special purpose ids. The nested Id class wraps the raw string, and both
 * companions offer predefined instances, with each predefined vendor built from the matching
 * predefined Id.
 */
package de.elnonix.consent.domain

import de.elnonix.consent.tcf.Purpose
import de.elnonix.consent.tcf.SpecialPurpose
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * A vendor defined by the app itself, with its id, display name and the purposes and special purposes it uses.
 */
public data class CustomVendor(
    val id: Id,
    val name: String,
    val purposes: Set<Purpose.Id> = emptySet(),
    val specialPurposes: Set<SpecialPurpose.Id> = emptySet(),
) {

    /**
     * With these annotations the id is a distinct type in code yet serializes as its bare string
     * value.
     */
    @Serializable
    @JvmInline
    public value class Id(public val value: String) {
        public companion object {
            public val firebase: Id = Id("firebase")
            public val adjust: Id = Id("adjust")
            public val trustedDialog: Id = Id("trusteddialog")
        }
    }

    /**
     * None of these predefined vendors sets special purposes, so each keeps the empty default.
     */
    public companion object {
        public val firebase: CustomVendor = CustomVendor(
            id = Id.firebase,
            name = "Firebase",
            purposes = setOf(
                Purpose.Id.storeInformation,
                Purpose.Id.developAndImproveProducts,
            ),
        )

        public val adjust: CustomVendor = CustomVendor(
            id = Id.adjust,
            name = "Adjust",
            purposes = setOf(
                Purpose.Id.storeInformation,
                Purpose.Id.measureAdPerformance,
            ),
        )

        public val trustedDialog: CustomVendor = CustomVendor(
            id = Id.trustedDialog,
            name = "Trusted Dialog",
            purposes = setOf(
                Purpose.Id.storeInformation,
                Purpose.Id.measureAdPerformance,
                Purpose.Id.measureContentPerformance,
            ),
        )
    }
}
