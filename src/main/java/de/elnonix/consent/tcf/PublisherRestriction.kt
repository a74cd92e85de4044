/*
 * Writes a restriction as its purpose, then its type, then its vendor ids, in that order.
 */
package de.elnonix.consent.tcf

data class PublisherRestriction(val purpose: Purpose, val vendors: Set<Vendor.Id>, val type: RestrictionType): TCEncodable {
    override fun encode(encoder: TCEncoder) {
        encoder.encode(purpose)
        encoder.encode(type)
        encoder.encode(vendors.toTCEncodableVendorId(false, false))
    }
}
