/*
 * Shows all vendors on one page: custom vendors first, then the TCF vendors, each as a row that
 * navigates to its own detail route. The custom header appears whenever custom vendors exist,
 * while the TCF header appears only when both lists are non-empty, so a page with only TCF vendors
 * has no header at all. Rows are keyed by vendor id, and the content padding combines the scaffold
 * padding, the insets and a 16dp margin.
 */
package de.elnonix.consent.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import de.elnonix.consent.R
import de.elnonix.consent.domain.CustomVendor
import de.elnonix.consent.domain.GlobalVendorList
import de.elnonix.consent.ui.utils.plus

internal val VendorsCustomSectionHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.consent_vendors_custom_section),
        fontWeight = FontWeight.Bold
    )
}

/**
 * The 16dp top padding sets this header apart from the divider under the last custom vendor.
 */
internal val VendorsTCFSectionHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.consent_vendors_tcf_section),
        modifier = Modifier.padding(top = 16.dp),
        fontWeight = FontWeight.Bold
    )
}

@Composable
internal fun VendorList(vendors: List<GlobalVendorList.Vendor>, customVendors: List<CustomVendor>, navController: NavController) {
    // The back arrow pops the navigation stack, returning to whatever page opened the list.
    InsetsWrapper { insets ->
        Scaffold(
            topBar = {
                TopBar(
                    title = stringResource(id = R.string.consent_vendors_button),
                    onBackClicked = { navController.popBackStack() }
                )
            },
            backgroundColor = ConsentLayerColors.current.contentBackground,
            contentColor = ConsentLayerColors.current.content
        ) { padding ->
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = padding + insets + PaddingValues(16.dp)
            ) {
                if (customVendors.isNotEmpty()) {
                    item {
                        VendorsCustomSectionHeader()
                    }
                }

                // Keys must be unique across the whole LazyColumn and storable in a Bundle: custom
                // vendor ids are strings and TCF vendor ids numbers, so the two never collide.
                items(customVendors.size, key = { customVendors[it].id.value }) {
                    val vendor = customVendors[it]
                    RowButton(text = vendor.name) {
                        // For a custom vendor whose id value is "abc", the route is
                        // "customvendor/abc".
                        navController.navigate("customvendor/${vendor.id.value}")
                    }
                    // A divider follows every row, including the last one of each section.
                    Divider()
                }
                if (vendors.isNotEmpty() && customVendors.isNotEmpty()) {
                    item {
                        VendorsTCFSectionHeader()
                    }
                }
                items(vendors.size, key = { vendors[it].id.value }) {
                    val vendor = vendors[it]
                    RowButton(text = vendor.name) {
                        // For a TCF vendor whose id value is 42, the route is "vendor/42".
                        navController.navigate("vendor/${vendor.id.value}")
                    }
                    Divider()
                }
            }
        }
    }
}
