/*
 * Holds one customer's consent choices as an immutable value: on/off maps for purposes, vendors
 * and custom vendors, plus update and expiry times and a vendor config. Each change returns a new
 * copy, so callers must keep the returned instance. The bulk setters and the whole-definition
 * checks iterate the ConsentDefinition rather than the stored maps, so stored entries outside the
 * definition are ignored there. The value round-trips through kotlinx JSON with toJsonString and
 * parse.
 */
package de.elnonix.consent.domain

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import de.elnonix.consent.tcf.Purpose
import de.elnonix.consent.tcf.PurposeStack
import de.elnonix.consent.tcf.Vendor
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime

@Serializable
data class CustomerConsent(
    @Serializable(with = ZonedDateTimeSerializer::class)
    val lastUpdate: ZonedDateTime? = null,
    @Serializable(with = ZonedDateTimeSerializer::class)
    val expirationDate: ZonedDateTime = Instant.ofEpochSecond(0).atZone(ZoneOffset.UTC),
    val vendorConfig: VendorConfig,
    val purposes: Map<Purpose.Id, Boolean> = mapOf(),
    val vendors: Map<Vendor.Id, Boolean> = mapOf(),
    val customVendors: Map<CustomVendor.Id, Boolean> = mapOf()
) {

    //
    // Mutation
    //

    fun acceptAll(definition: ConsentDefinition): CustomerConsent {
        return copy(
            purposes = definition.purposes.associateWith { true },
            vendors = definition.vendors.associateWith { true },
            customVendors = definition.customVendors.associateBy({ it.id }, { true })
        )
    }

    // Keeps only entries of the definition; vendors and custom vendors follow the enabled purposes.
    internal fun cleanedUp(definition: ConsentDefinition): CustomerConsent {
        // enabledPurposes reads the stored maps, not these locals, so the previous choices decide
        // every result below.
        val purposes = definition.purposes.associateWith { it in enabledPurposes }
        // Vendor ids absent from vendorConfig.gvl.vendors are dropped here, not kept as false.
        val vendors = definition.vendors.mapNotNull { vendorConfig.gvl.vendors[it] }
            .associateBy({ it.id }, { it.purposes.any { p -> p in enabledPurposes } })
        // A GVL vendor needs any one of its purposes enabled, but a custom vendor needs all of
        // them; a custom vendor with no purposes gets true.
        val customVendors = definition.customVendors.associateBy({ it.id }, { it.purposes.all { p -> p in enabledPurposes } })
        return copy(purposes = purposes, vendors = vendors, customVendors = customVendors)
    }

    fun declineAll(definition: ConsentDefinition): CustomerConsent {
        return copy(
            purposes = definition.purposes.associateWith { false },
            vendors = definition.vendors.associateWith { false },
            customVendors = definition.customVendors.associateBy({ it.id }, { false })
        )
    }

    fun setEnabled(purpose: Purpose.Id, value: Boolean): CustomerConsent {
        // Map plus replaces an existing entry, and it also adds ids that no definition lists.
        return copy(purposes = purposes + (purpose to value))
    }

    //
    // Information
    //

    val enabledPurposes: Set<Purpose.Id> get() {
        // Recomputed on every access.
        return purposes.filter { it.value }.keys
    }

    val enabledVendors: Set<Vendor.Id> get() {
        return vendors.filter { it.value }.keys
    }

    fun isEnabled(stack: PurposeStack): Boolean {
        val stackPurposes: List<Purpose.Id> = stack.purposes
        if (stackPurposes.isEmpty()) {
            return true
        }
        // Missing entries count as declined: stack purposes [1, 2] with purposes {1: true} gives
        // false.
        return stackPurposes.all { purposes[it] == true }
    }

    fun isEnabled(item: CustomVendor.Id): Boolean {
        return customVendors[item] == true
    }

    fun isEnabled(purpose: Purpose.Id): Boolean {
        return purposes[purpose] == true
    }

    fun isEnabled(vendor: Vendor.Id): Boolean {
        return vendors[vendor] == true
    }

    /**
     * With an empty definition, this and isEverythingEnabled both return true.
     */
    fun isEverythingDeclined(definition: ConsentDefinition): Boolean {
        return definition.vendors.none { isEnabled(it) }
                && definition.purposes.none { isEnabled(it) }
                && definition.customVendors.none { isEnabled(it.id) }
    }

    fun isEverythingEnabled(definition: ConsentDefinition): Boolean {
        return definition.vendors.all { isEnabled(it) }
                && definition.purposes.all { isEnabled(it) }
                && definition.customVendors.all { isEnabled(it.id) }
    }

    fun isExpired(): Boolean {
        // ZonedDateTime ordering compares instants first, so the stored zone does not change the
        // result.
        return expirationDate < ZonedDateTime.now()
    }

    internal fun toJsonString(): String {
        return Json.encodeToString(CustomerConsent.serializer(), this)
    }

    companion object {
        val empty: CustomerConsent get() {
            // Builds a fresh instance on each access.
            return CustomerConsent(vendorConfig = VendorConfig.empty)
        }

        internal fun parse(data: String): CustomerConsent {
            // Malformed or incompatible JSON makes this throw instead of returning a default.
            return Json.decodeFromString(serializer(), data)
        }
    }
}
