/*
 * Gives regular purposes and special purposes one common shape, so a detail screen can show either
 * kind without knowing which it got. Each secondary constructor copies the name and description,
 * builds a navigation route string and stores two composable lambdas that look up the matching
 * vendors and custom vendors. The two constructors differ only in the route prefix and in which
 * lookup functions they call.
 */
package de.elnonix.consent.ui

import androidx.compose.runtime.Composable

import de.elnonix.consent.domain.CustomVendor
import de.elnonix.consent.domain.GlobalVendorList
import de.elnonix.consent.tcf.SpecialPurpose
import de.elnonix.consent.ui.components.rememberCustomVendorsWithPurpose
import de.elnonix.consent.ui.components.rememberCustomVendorsWithSpecialPurpose
import de.elnonix.consent.ui.components.rememberVendorsWithPurpose
import de.elnonix.consent.ui.components.rememberVendorsWithSpecialPurpose

/**
 * The vendor lookups are kept as composable lambdas, so they run only when a caller invokes them
 * inside a composition, not when the adapter is built.
 */
data class PurposeAdapter(
    val name: String,
    val description: String,
    val vendorRoute: String,
    val rememberVendors: @Composable () -> List<GlobalVendorList.Vendor>,
    val rememberCustomVendors: @Composable () -> List<CustomVendor>,
) {
    /**
     * For a purpose whose id value is 3, the route is "purpose/3/vendors".
     */
    constructor(purpose: GlobalVendorList.Purpose) : this(
        name = purpose.name,
        description = purpose.description,
        vendorRoute = "purpose/${purpose.id.value}/vendors",
        rememberVendors = { rememberVendorsWithPurpose(purpose.id) },
        rememberCustomVendors = { rememberCustomVendorsWithPurpose(purpose.id) },
    )

    /**
     * The "special-purpose" prefix keeps these routes apart from regular purpose routes, even when
     * both kinds have the same numeric id.
     */
    constructor(purpose: SpecialPurpose) : this(
        name = purpose.name,
        description = purpose.description,
        vendorRoute = "special-purpose/${purpose.id.value}/vendors",
        rememberVendors = { rememberVendorsWithSpecialPurpose(purpose.id) },
        rememberCustomVendors = { rememberCustomVendorsWithSpecialPurpose(purpose.id) },
    )
}
