/*
 * Exposes the current consent, its definition, a decision flag and the vendor configuration as
 * composition locals, and builds remembered views on them for consent screens. Each helper reads
 * these locals, then looks up ids from the definition in the global vendor list or the custom
 * vendor list, drops ids that are not found and sorts the rest. Boolean helpers wrap the mutable
 * consent holder in derived or purpose-level state, so edits to its value reach every reader.
 */
package de.elnonix.consent.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import de.elnonix.consent.domain.ConsentDefinition
import de.elnonix.consent.domain.CustomVendor
import de.elnonix.consent.domain.CustomerConsent
import de.elnonix.consent.domain.GlobalVendorList
import de.elnonix.consent.domain.VendorConfig
import de.elnonix.consent.tcf.Purpose
import de.elnonix.consent.tcf.PurposeStack
import de.elnonix.consent.tcf.SpecialPurpose
import de.elnonix.consent.tcf.Vendor

/**
 * Static local: providing a different holder recomposes the whole subtree, while edits to the
 * holder's value are tracked only where value is read.
 */
val LocalConsent: ProvidableCompositionLocal<MutableState<CustomerConsent>> = staticCompositionLocalOf { mutableStateOf(CustomerConsent.empty) }
/**
 * Non-static local, so only the composables that read the definition recompose when a new one is
 * provided.
 */
val LocalConsentDefinition: ProvidableCompositionLocal<ConsentDefinition> = compositionLocalOf { ConsentDefinition() }
val LocalConsentDecision: ProvidableCompositionLocal<Boolean> = compositionLocalOf { false }
val LocalVendorConfig: ProvidableCompositionLocal<VendorConfig> = staticCompositionLocalOf { VendorConfig.empty }


@Composable
fun rememberConsentIsFullyAccepted(): State<Boolean> {
    val definition = LocalConsentDefinition.current
    val consent = LocalConsent.current
    // Keyed on definition and the holder, so a new one of either is picked up. Changes to
    // consent.value re-run the check.
    return remember(consent, definition) {
        // derivedStateOf notifies readers only when the boolean result flips, not on every consent
        // edit.
        derivedStateOf { consent.value.isEverythingEnabled(definition) }
    }
}

@Composable
fun rememberConsentIsFullyDeclined(): State<Boolean> {
    val definition = LocalConsentDefinition.current
    val consent = LocalConsent.current
    return remember(consent, definition) {
        derivedStateOf { consent.value.isEverythingDeclined(definition) }
    }
}


@Composable
fun rememberCustomVendor(id: CustomVendor.Id): CustomVendor? {
    val definition = LocalConsentDefinition.current
    // Keyed on id alone, so the lookup uses the definition seen when this id was first composed
    // here. An unknown id yields null.
    return remember(id) {
        definition.customVendors.firstOrNull { it.id == id }
    }
}

@Composable
fun rememberCustomVendors(): List<CustomVendor> {
    val definition = LocalConsentDefinition.current
    // No keys: the sorted list is built once per call site. Lowercasing makes the order
    // case-insensitive, so "Alpha" comes before "beta".
    return remember {
        definition.customVendors.sortedBy { it.name.lowercase() }
    }
}

@Composable
fun rememberCustomVendorsWithPurpose(purposeId: Purpose.Id): List<CustomVendor> {
    val customVendors = rememberCustomVendors()
    // Filtering keeps the alphabetical order of the remembered list and is redone only when
    // purposeId changes.
    return remember(purposeId) { customVendors.filter { purposeId in it.purposes } }
}

@Composable
fun rememberCustomVendorsWithSpecialPurpose(purposeId: SpecialPurpose.Id): List<CustomVendor> {
    val customVendors = rememberCustomVendors()
    return remember(purposeId) { customVendors.filter { purposeId in it.specialPurposes } }
}

@Deprecated("Use rememberConsentIsFullyDeclined()")
@Composable
fun rememberIsEverythingDeclined(): State<Boolean> = rememberConsentIsFullyDeclined()

@Deprecated("Use rememberConsentIsFullyAccepted()")
@Composable
fun rememberIsEverythingEnabled(): State<Boolean> = rememberConsentIsFullyAccepted()


@Composable
fun rememberPurposeConsent(purposeId: Purpose.Id): MutableState<Boolean> {
    val consentState = LocalConsent.current
    // Keyed on purposeId and the consent holder.
    return remember(purposeId, consentState) { PurposeState(setOf(purposeId), consentState) }
}

@Composable
fun rememberPurposes(): List<GlobalVendorList.Purpose> {
    val vendorConfig = LocalVendorConfig.current
    val definition = LocalConsentDefinition.current
    // Keyed on the gvl purpose map and the definition's purpose ids, so replacing either rebuilds
    // the list.
    return remember(vendorConfig.gvl.purposes, definition.purposes) {
        // Ids missing from the gvl are dropped. For example, definition ids 3, 1 and 99 with only
        // 1 and 3 in the gvl give purposes 1 then 3.
        definition.purposes
            .mapNotNull { vendorConfig.gvl.purposes[it] }
            .sortedBy { it.id }
    }
}

// Only the vendor's purposes that are also part of the consent definition
@Composable
fun rememberPurposes(vendor: GlobalVendorList.Vendor): List<GlobalVendorList.Purpose> {
    val vendorConfig = LocalVendorConfig.current
    val definition = LocalConsentDefinition.current
    // The intersection keeps only ids the vendor declares that are also in the definition. The
    // cache is keyed on vendor.id only.
    return remember(vendor.id) {
        (vendor.purposes intersect definition.purposes)
            .mapNotNull { vendorConfig.gvl.purposes[it] }
            .sortedBy { it.id }
    }
}

@Composable
fun rememberPurposes(customVendor: CustomVendor): List<GlobalVendorList.Purpose> {
    val vendorConfig = LocalVendorConfig.current
    val definition = LocalConsentDefinition.current
    return remember(customVendor.id) {
        (customVendor.purposes intersect definition.purposes)
            .mapNotNull { vendorConfig.gvl.purposes[it] }
            .sortedBy { it.id }
    }
}

@Composable
fun rememberPurposeStackConsent(stack: PurposeStack): MutableState<Boolean> {
    val consentState = LocalConsent.current
    return remember(stack.purposes, consentState) { PurposeState(stack.purposes, consentState) }
}

@Composable
fun rememberPurposeStacks(): List<PurposeStack> = LocalConsentDefinition.current.stacks

@Composable
fun rememberPurposes(stack: PurposeStack): List<GlobalVendorList.Purpose> {
    val vendorConfig = LocalVendorConfig.current
    return remember(stack.id) {
        // Stack purposes are not filtered against the definition, only against the gvl.
        stack.purposes
            .mapNotNull { vendorConfig.gvl.purposes[it] }
            .sortedBy { it.id }
    }
}

@Composable
fun rememberPurposes(stackId: PurposeStack.Id): List<GlobalVendorList.Purpose> {
    val definition = LocalConsentDefinition.current
    // The stack is looked up once per stackId. An unknown id gives null, and the function then
    // returns an empty list.
    val stack = remember(stackId) { definition.stacks.firstOrNull { it.id == stackId } }
    return stack?.let { rememberPurposes(it) } ?: emptyList()
}

@Composable
fun rememberSpecialPurposes(): List<SpecialPurpose> {
    val vendorConfig = LocalVendorConfig.current
    val definition = LocalConsentDefinition.current
    // Keyed on the gvl's lastUpdated value, not on its special-purpose map, together with the
    // definition's special-purpose ids.
    return remember(vendorConfig.gvl.lastUpdated, definition.specialPurposes) {
        definition.specialPurposes
            .mapNotNull { vendorConfig.gvl.specialPurposes[it] }
            .sortedBy { it.id.value }
    }
}

@Composable
fun rememberSpecialPurposes(vendor: GlobalVendorList.Vendor): List<SpecialPurpose> {
    val vendorConfig = LocalVendorConfig.current
    val definition = LocalConsentDefinition.current
    return remember(vendor.id) {
        (vendor.specialPurposes intersect definition.specialPurposes)
            .mapNotNull { vendorConfig.gvl.specialPurposes[it] }
            .sortedBy { it.id.value }
    }
}

@Composable
fun rememberSpecialPurposes(customVendor: CustomVendor): List<SpecialPurpose> {
    val vendorConfig = LocalVendorConfig.current
    val definition = LocalConsentDefinition.current
    return remember(customVendor.id) {
        (customVendor.specialPurposes intersect definition.specialPurposes)
            .mapNotNull { vendorConfig.gvl.specialPurposes[it] }
            .sortedBy { it.id.value }
    }
}


@Composable
fun rememberVendor(id: Vendor.Id): GlobalVendorList.Vendor? {
    val vendorConfig = LocalVendorConfig.current
    // Returns null when the gvl has no vendor with this id. The result is cached per id.
    return remember(id) { vendorConfig.gvl.vendors[id] }
}

@Composable
fun rememberVendors(): List<GlobalVendorList.Vendor> {
    val vendorConfig = LocalVendorConfig.current
    val definition = LocalConsentDefinition.current
    // Computed once per call site from the definition's vendor ids. Ids missing from the gvl are
    // dropped, and the rest are sorted by case-insensitive name.
    return remember {
        definition.vendors
            .mapNotNull { vendorConfig.gvl.vendors[it] }
            .sortedBy { it.name.lowercase() }
    }
}

@Composable
fun rememberVendorsWithPurpose(purposeId: Purpose.Id): List<GlobalVendorList.Vendor> {
    val vendors = rememberVendors()
    // The filter runs over the remembered sorted vendors, so the result keeps that order.
    return remember(purposeId) { vendors.filter { purposeId in it.purposes } }
}

@Composable
fun rememberVendorsWithSpecialPurpose(purposeId: SpecialPurpose.Id): List<GlobalVendorList.Vendor> {
    val vendors = rememberVendors()
    // Keeps vendors whose special purposes contain purposeId, in the same alphabetical order.
    return remember(purposeId) { vendors.filter { purposeId in it.specialPurposes } }
}
