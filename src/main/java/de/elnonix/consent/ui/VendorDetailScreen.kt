/*
 * Shows details for either a Global Vendor List vendor or a custom vendor through the shared
 * VendorDetailContent. Each overload first collects the vendor's purposes and special purposes,
 * then passes them on with lambdas that report the retention time for a given purpose. Only the
 * regular vendor supplies real retention times and a privacy URL.
 */
package de.elnonix.consent.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController

import de.elnonix.consent.domain.CustomVendor
import de.elnonix.consent.domain.GlobalVendorList
import de.elnonix.consent.tcf.SpecialPurpose
import de.elnonix.consent.ui.components.VendorDetailContent
import de.elnonix.consent.ui.components.rememberPurposes
import de.elnonix.consent.ui.components.rememberSpecialPurposes

@Composable
fun VendorDetailScreen(
    vendor: GlobalVendorList.Vendor,
    navController: NavController
) {
    // Both lists come from the remember helpers, so they are looked up within the composition
    // rather than recomputed here.
    val purposes = rememberPurposes(vendor)
    val specialPurposes = rememberSpecialPurposes(vendor)
    VendorDetailContent(
        vendorName = vendor.name,
        purposes = purposes,
        specialPurposes = specialPurposes,
        retentionTimeLimit = remember(vendor) {
            { purpose: GlobalVendorList.Purpose -> vendor.retentionTime(purpose) }
        },
        retentionTimeLimitSpecialPurpose = remember(vendor) {
            { specialPurpose: SpecialPurpose -> vendor.retentionTime(specialPurpose) }
        },
        privacyUrl = vendor.privacyUrl,
        navController = navController
    )
}

/**
 * Custom vendors have no retention data here, so both limit lambdas always return null.
 */
@Composable
fun VendorDetailScreen(
    customVendor: CustomVendor,
    navController: NavController
) {
    // The same helper names as above, called with a CustomVendor, so the custom-vendor overloads
    // are used.
    val purposes = rememberPurposes(customVendor)
    val specialPurposes = rememberSpecialPurposes(customVendor)
    VendorDetailContent(
        vendorName = customVendor.name,
        purposes = purposes,
        specialPurposes = specialPurposes,
        retentionTimeLimit = remember { { _: GlobalVendorList.Purpose -> null } },
        retentionTimeLimitSpecialPurpose = remember { { _: SpecialPurpose -> null } },
        navController = navController
    )
}
