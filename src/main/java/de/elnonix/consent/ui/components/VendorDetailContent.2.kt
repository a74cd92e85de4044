package de.elnonix.consent.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import de.elnonix.consent.R
import de.elnonix.consent.tcf.Purpose
import de.elnonix.consent.tcf.SpecialPurpose
import de.elnonix.consent.ui.utils.plus
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.ui.unit.dp

/**
 * Vendor detail screen: lists the vendor's purposes and special purposes with retention times,
 * then a links section only when a privacy policy URL is given.
 */
@Composable
fun VendorDetailContent(
    name: String,
    purposes: List<Purpose>,
    specialPurposes: List<SpecialPurpose>,
    retentionTimeForPurpose: (Purpose) -> Int?,
    retentionTimeForSpecialPurpose: (SpecialPurpose) -> Int?,
    privacyPolicyUrl: String? = null,
    navController: NavController,
) {
    // Read here, in composable scope, because the click lambdas that open the URL cannot read
    // composition locals themselves.
    val uriHandler = LocalUriHandler.current
    InsetsWrapper { navigationBarsPadding ->
        Scaffold (
            topBar = { buildVendorDetailTopBar(
                name = name,
                navController = navController
            ) },
            backgroundColor = ConsentLayerColors.current.contentBackground,
            contentColor = ConsentLayerColors.current.content,
        ) { innerPadding ->

            val listContentPadding = PaddingValues(16.dp)

            // Combines the Scaffold inner padding, the navigation-bar insets and a 16dp margin
            // into the list's content padding.
            addVendorListItems(
                purposes = purposes,
                specialPurposes = specialPurposes,
                retentionTimeForPurpose = retentionTimeForPurpose,
                navController = navController,
                retentionTimeForSpecialPurpose = retentionTimeForSpecialPurpose,
                privacyPolicyUrl = privacyPolicyUrl,
                uriHandler = uriHandler,
                modifier = Modifier.fillMaxSize(),
                padding = innerPadding + navigationBarsPadding + listContentPadding
            )
        }
    }
}

@Composable
private fun buildVendorDetailTopBar(
    name: String,
    navController: NavController
) {
    TopBar(
        title = name,
        onBackButtonPressed = { navController.popBackStack() }
    )
}

@Composable
private fun addVendorListItems(
    purposes: List<Purpose>,
    specialPurposes: List<SpecialPurpose>,
    retentionTimeForPurpose: (Purpose) -> Int?,
    navController: NavController,
    retentionTimeForSpecialPurpose: (SpecialPurpose) -> Int?,
    privacyPolicyUrl: String?,
    uriHandler: UriHandler,
    modifier: Modifier,
    padding: PaddingValues
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = padding
    ) {
        item {
            vendorDetailPurposesHeader()
        }

        // The divider goes only between purposes, so the first row sits directly under the header.
        itemsIndexed(purposes) { index, purpose ->
            if (index > 0) Divider()
            // A null retention time leaves the row without a description.
            val description = retentionTimeForPurpose(purpose)?.let {
                stringResource(
                    R.string.consent_retention_time,
                    it,
                )
            }

            // Keyed on navController and purpose, so the same lambda is reused across
            // recompositions until either changes.
            val onClick = remember(navController, purpose) {
                {
                    // Route is built from the id, e.g. id 7 gives "purpose/7".
                    navController.navigate(
                        route = "purpose/${purpose.id}"
                    )
                }
            }

            RowButton(
                text = purpose.name,
                description = description,
                onClick = onClick,
            )
        }

        itemsIndexed(specialPurposes) { index, specialPurpose ->
            // Separate the first special purpose from the purposes listed above it
            if (index > 0 || purposes.isNotEmpty()) Divider()

            val description = retentionTimeForSpecialPurpose(specialPurpose)?.let {
                stringResource(
                    R.string.consent_retention_time,
                    it,
                )
            }

            val onClick = remember(navController, specialPurpose) {
                {
                    // Route is built from the id, e.g. id 2 gives "special-purpose/2".
                    navController.navigate(
                        route = "special-purpose/${specialPurpose.id}"
                    )
                }
            }

            RowButton(
                text = specialPurpose.name,
                description = description,
                onClick = onClick,
            )
        }

        // Without a URL, neither the links header nor the button is added.
        if (privacyPolicyUrl != null) {
            item {
                vendorDetailLinksHeader()
            }

            item {
                addPrivacyPolicyButton(
                    privacyPolicyUrl = privacyPolicyUrl,
                    uriHandler = uriHandler
                )
            }
        }
    }
}

@Composable
private fun addPrivacyPolicyButton(
    privacyPolicyUrl: String,
    uriHandler: UriHandler
) {
    val title = stringResource(R.string.consent_privacy_policy)

    // Rebuilt only when the handler or the URL changes.
    val onClick = remember(uriHandler, privacyPolicyUrl) {
        {
            uriHandler.openUri(privacyPolicyUrl)
        }
    }

    RowButton(
        text = title,
        onClick = onClick
    )
}
