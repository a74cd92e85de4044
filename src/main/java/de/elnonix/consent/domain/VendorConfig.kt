/*
 * Holds the cached vendor-list setup: the global vendor list, vendor groups and chosen language,
 * plus creation and last-download times. It round-trips through JSON, where parsing skips unknown
 * keys and coerces invalid values, and derives list info and staleness from the stored fields.
 */
package de.elnonix.consent.domain

import de.elnonix.consent.SupportedLanguage
import de.elnonix.consent.tcf.Language
import de.elnonix.consent.tcf.Vendor
import de.elnonix.consent.tcf.VendorListInfo
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.time.ZonedDateTime

@Serializable
data class VendorConfig(
    @Serializable(with = ZonedDateTimeSerializer::class) var createdAt: ZonedDateTime,
    @Serializable(with = ZonedDateTimeSerializer::class) var downloaded: ZonedDateTime? = null,
    val gvl: GlobalVendorList,
    val vendorGroups: Map<VendorGroup, Set<Vendor.Id>>,
    val language: SupportedLanguage? = null,
) {
    companion object {
        /**
         * A getter, so each access builds a new instance stamped with the current time.
         */
        val empty get() = VendorConfig(ZonedDateTime.now(), null, GlobalVendorList.empty, emptyMap(), null)

        fun parseJson(data: String): VendorConfig =
            Json {
                ignoreUnknownKeys = true
                coerceInputValues = true
            }.decodeFromString(serializer(), data)
    }

    /**
     * Falls back to German when no language is set.
     */
    val info: VendorListInfo
        get() = VendorListInfo(
            language?.tcfLanguage ?: Language.German,
            gvl.vendorListVersion,
            gvl.tcfPolicyVersion,
        )

    // Outdated when never downloaded or downloaded more than two days ago.
    fun isOutdated(): Boolean =
        downloaded?.let { ZonedDateTime.now().minusDays(2).compareTo(it) > 0 }
            ?: true

    fun toJsonString(): String = Json.encodeToString(serializer(), this)
}
