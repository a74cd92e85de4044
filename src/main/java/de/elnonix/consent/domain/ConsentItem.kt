/*
 * Describes one consent item with its id, display text and partner vendors, plus predefined ids
 * for the known items.
 */
package de.elnonix.consent.domain

import de.elnonix.consent.tcf.Vendor
import kotlinx.serialization.Serializable

data class ConsentItem(
    val id: Id,
    val name: String,
    val description: String,
    val partners: Set<Vendor> = emptySet()
) {
    /**
     * Wraps the raw string in an Id and leaves the partner set empty.
     */
    constructor(id: String, name: String, description: String) : this(
        id = Id(id),
        name = name,
        description = description
    )

    /**
     * Serialized as its bare string value rather than as an object with a value field.
     */
    @Serializable(ConsentItemIdSerializer::class)
    data class Id(val value: String) {
        companion object {
            val firebase = Id("Firebase")
            val adjust = Id("Adjust")
            val googleAdManager = Id("GoogleAdManager")
            val szm = Id("SZM")
            val survey = Id("IVWSurvey")
            val taboola = Id("Taboola")
            val trustedDialog = Id("TrustedDialog")
        }
    }
}
