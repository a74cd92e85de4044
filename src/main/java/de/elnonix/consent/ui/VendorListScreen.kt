/*
 * Screen entry point for the vendor list; it passes the regular vendors, the custom vendors and
 * the navigation controller unchanged to VendorList.
 */
package de.elnonix.consent.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import de.elnonix.consent.domain.CustomVendor
import de.elnonix.consent.domain.GlobalVendorList
import de.elnonix.consent.ui.components.VendorList

@Composable
fun VendorListScreen(
    vendors: List<GlobalVendorList.Vendor>,
    customVendors: List<CustomVendor>,
    navController: NavController
) {
    VendorList(vendors, customVendors, navController)
}
