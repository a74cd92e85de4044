package de.elnonix.consent.domain

import de.elnonix.consent.tcf.Purpose
import de.elnonix.consent.tcf.SpecialPurpose
import de.elnonix.consent.tcf.Vendor
import de.elnonix.consent.tcf.VendorListInfo
import kotlinx.serialization.Serializable
import java.time.ZonedDateTime

/**
 * lastUpdated is (de)serialized through DateSerializer; purposes, special purposes and vendors are
 * keyed by their ids.
 */
@Serializable
data class GlobalVendorList(
    val vendorListVersion: VendorListInfo.Version,
    val tcfPolicyVersion: VendorListInfo.PolicyVersion,
    val gvlSpecificationVersion: Int,
    @Serializable(with = DateSerializer::class)
    val lastUpdated: ZonedDateTime,
    val purposes: Map<Purpose.PurposeId, Purpose>,
    val specialPurposes: Map<SpecialPurpose.PurposeId, SpecialPurpose>,
    val vendors: Map<Vendor.Id, Vendor>
) {

    companion object {
        /**
         * Each read builds a new instance stamped with the current time, so two reads are usually
         * not equal. Versions are zero and all maps empty.
         */
        val empty: GlobalVendorList
            get() = GlobalVendorList(
                vendorListVersion = VendorListInfo.Version(0),
                tcfPolicyVersion = VendorListInfo.PolicyVersion(0),
                gvlSpecificationVersion = 0,
                lastUpdated = ZonedDateTime.now(),
                purposes = emptyMap(),
                specialPurposes = emptyMap(),
                vendors = emptyMap()
            )
    }
}
