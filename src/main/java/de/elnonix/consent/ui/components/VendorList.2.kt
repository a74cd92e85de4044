package de.elnonix.consent.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import de.elnonix.consent.R
import de.elnonix.consent.domain.CustomVendor
import de.elnonix.consent.tcf.Vendor
import de.elnonix.consent.ui.utils.plus

/**
 * Lists custom vendors first, then TCF vendors; each row opens its own detail route.
 */
@Composable
internal fun VendorList(vendors: List<Vendor>, customVendors: List<CustomVendor>, navController: NavController) {
    InsetsWrapper { insets ->
        Scaffold(
            topBar = {
                TopBar(
                    title = stringResource(id = R.string.consent_vendors_button),
                    onBackwardsClick = { navController.popBackStack() }
                )
            },
            backgroundColor = ConsentLayerColors.current.contentBackground,
            contentColor = ConsentLayerColors.current.content
        ) { padding ->
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = padding + insets + PaddingValues(16.dp)
            ) {
                // The custom header appears only when there is at least one custom vendor.
                if (customVendors.isNotEmpty()) {
                    item {
                        VendorsCustomSectionHeader()
                    }
                }

                // Keys must be unique across the whole LazyColumn, so custom and TCF vendor ids
                // share one key space.
                items(customVendors.size, key = { customVendors[it].id }) {
                    val vendor = customVendors[it]
                    RowButton(title = vendor.name) {
                        // Route strings must match the destinations registered in the nav graph.
                        navController.navigate("customvendor/${vendor.id}")
                    }
                    Divider()
                }
                // With only TCF vendors the list shows no headers; the TCF header only separates
                // the two sections.
                if (vendors.isNotEmpty() && customVendors.isNotEmpty()) {
                    item {
                        VendorsTCFSectionHeader()
                    }
                }
                items(vendors.size, key = { vendors[it].id }) {
                    val vendor = vendors[it]
                    RowButton(title = vendor.name) {
                        navController.navigate("vendor/${vendor.id}")
                    }
                    Divider()
                }
            }
        }
    }
}
