package de.elnonix.consent.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import d3.t_2

import de.elnonix.consent.domain.CustomVendor
import de.elnonix.consent.tcf.Purpose
import de.elnonix.consent.tcf.SpecialPurpose
import de.elnonix.consent.tcf.Vendor
import de.elnonix.consent.ui.components.VendorDetailContent
import de.elnonix.consent.ui.components.rememberPurposes
import de.elnonix.consent.ui.components.rememberSpecialPurposes

@Composable
fun VendorDetailScreen(
    vendor: Vendor,
    navController: t_2
) {
    val purposes = vendor.rememberPurposes()
    val specialPurposes = vendor.rememberSpecialPurposes()
    VendorDetailContent(
        vendorName = vendor.name,
        purposes = purposes,
        specialPurposes = specialPurposes,
        retentionTimeLimit = remember(vendor) {
            { purpose: Purpose -> vendor.retentionTime(purpose) }
        },
        retentionTimeLimitSpecialPurpose = remember(vendor) {
            { specialPurpose: SpecialPurpose -> vendor.retentionTime(specialPurpose) }
        },
        privacyUrl = vendor.privacyUrl,
        navController = navController
    )
}

/**
 * Custom vendors have no retention data here, so both limit lambdas always return null. Special
 * purposes come from the unscoped rememberSpecialPurposes(), not from the vendor.
 */
@Composable
fun VendorDetailScreen(
    customVendor: CustomVendor,
    navController: t_2
) {
    val purposes = customVendor.rememberPurposes()
    val specialPurposes = rememberSpecialPurposes()
    VendorDetailContent(
        vendorName = customVendor.name,
        purposes = purposes,
        specialPurposes = specialPurposes,
        retentionTimeLimit = remember { { _: Purpose -> null } },
        retentionTimeLimitSpecialPurpose = remember { { _: SpecialPurpose -> null } },
        navController = navController
    )
}
