package de.elnonix.consent.ui

import androidx.compose.runtime.Composable

import d3.t_2

import de.elnonix.consent.domain.CustomVendor
import de.elnonix.consent.tcf.Vendor
import de.elnonix.consent.ui.components.VendorList

/**
 * Passes both vendor lists to VendorList unchanged.
 */
@Composable
fun VendorListScreen(
    vendors: List<Vendor>,
    customVendors: List<CustomVendor>,
    navController: t_2
) {
    VendorList(vendors, customVendors, navController)
}
