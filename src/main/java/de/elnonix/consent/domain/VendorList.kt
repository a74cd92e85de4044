package de.elnonix.consent.domain

import de.elnonix.consent.tcf.Vendor
import de.elnonix.consent.tcf.VendorListInfo
import java.util.Calendar
import java.util.Date
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The vendors of the global vendor list that each consent item stands for, with the version of
 * the list. It is stored as JSON; until a list is stored, the bundled [fallback] is used.
 */
@Serializable
internal data class VendorList(
    val version: VendorListInfo.Version,
    val policyVersion: VendorListInfo.PolicyVersion,
    @Serializable(with = DateSerializer::class)
    val lastUpdate: Date,
    val vendors: Map<ConsentItem.Id, Set<Vendor>>
) {
    val info: VendorListInfo
        get() = VendorListInfo(version = version, policyVersion = policyVersion)

    /**
     * Items without vendors in the list, such as Firebase or Adjust, get an empty set.
     */
    fun getVendors(itemId: ConsentItem.Id): Set<Vendor> = vendors[itemId] ?: emptySet()

    // Outdated when it was stored more than two days ago.
    fun isOutDated(): Boolean {
        val limit = Calendar.getInstance()
        limit.add(Calendar.DAY_OF_YEAR, -2)
        return lastUpdate.before(limit.time)
    }

    fun toJsonString(): String = Json.encodeToString(serializer(), this)

    companion object {
        fun parseJson(data: String): VendorList = Json.decodeFromString(serializer(), data)

        /**
         * The bundled list, built from the fixed entries of [Vendor]. Its lastUpdate is the epoch,
         * so it always counts as outdated.
         */
        val fallback = VendorList(
            version = VendorListInfo.Version(122),
            policyVersion = VendorListInfo.PolicyVersion(2),
            lastUpdate = Date(0),
            vendors = mapOf(
                ConsentItem.Id.szm to setOf(Vendor.infonline),
                ConsentItem.Id.survey to setOf(Vendor.agof),
                ConsentItem.Id.googleAdManager to setOf(Vendor.google, Vendor.stroeerSSP, Vendor.stroeerDSP, Vendor.stroeer),
                ConsentItem.Id.taboola to setOf(Vendor.taboola)
            )
        )
    }
}
