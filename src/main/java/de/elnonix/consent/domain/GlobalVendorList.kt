package de.elnonix.consent.domain

import de.elnonix.consent.tcf.SpecialPurpose
import de.elnonix.consent.tcf.VendorListInfo
import kotlinx.serialization.Serializable
import java.time.ZonedDateTime

/**
 * lastUpdated is (de)serialized through ZonedDateTimeSerializer; purposes, special purposes and
 * vendors are keyed by their ids.
 */
@Serializable
data class GlobalVendorList(
    val vendorListVersion: VendorListInfo.Version,
    val tcfPolicyVersion: VendorListInfo.PolicyVersion,
    val gvlSpecificationVersion: Int,
    @Serializable(with = ZonedDateTimeSerializer::class)
    val lastUpdated: ZonedDateTime,
    val purposes: Map<de.elnonix.consent.tcf.Purpose.Id, Purpose>,
    val specialPurposes: Map<SpecialPurpose.Id, SpecialPurpose>,
    val vendors: Map<de.elnonix.consent.tcf.Vendor.Id, Vendor>
) {

    /**
     * A purpose as the list describes it to the user. The TCF purpose itself (its bit in the
     * consent string) is [de.elnonix.consent.tcf.Purpose]; both share the id.
     */
    @Serializable
    data class Purpose(
        val id: de.elnonix.consent.tcf.Purpose.Id,
        val name: String,
        val description: String,
        val vendorIds: List<de.elnonix.consent.tcf.Vendor.Id> = emptyList(),
        val legitimateInterestVendorIds: List<de.elnonix.consent.tcf.Vendor.Id>? = null,
    )

    /**
     * A vendor as the list describes it: the purposes and special purposes it uses, its privacy
     * policy and how many days it keeps data for each purpose.
     */
    @Serializable
    data class Vendor(
        val id: de.elnonix.consent.tcf.Vendor.Id,
        val name: String,
        val purposes: Set<de.elnonix.consent.tcf.Purpose.Id> = emptySet(),
        val specialPurposes: Set<SpecialPurpose.Id> = emptySet(),
        val privacyUrl: String? = null,
        val purposeRetention: Map<de.elnonix.consent.tcf.Purpose.Id, Int> = emptyMap(),
        val specialPurposeRetention: Map<SpecialPurpose.Id, Int> = emptyMap(),
        val standardRetention: Int? = null,
    ) {
        /**
         * Days the vendor keeps data for the purpose: its own figure for it, else its standard one;
         * null when it states neither.
         */
        fun retentionTime(purpose: Purpose): Int? = purposeRetention[purpose.id] ?: standardRetention

        fun retentionTime(specialPurpose: SpecialPurpose): Int? =
            specialPurposeRetention[specialPurpose.id] ?: standardRetention
    }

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
