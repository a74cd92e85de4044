/*
 * Renders one vendor's detail page: a top bar with the vendor name whose back action pops the
 * navigation stack, and a lazy list of the vendor's purposes and special purposes, each with an
 * optional retention time, ending in a privacy policy link when a URL is given.
 * VendorDetailContent sets up the scaffold and the padding, addVendorListItems fills the list, and
 * each row navigates through the passed NavController with a route built from the item's id.
 */
package de.elnonix.consent.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import de.elnonix.consent.R
import de.elnonix.consent.domain.GlobalVendorList
import de.elnonix.consent.tcf.SpecialPurpose
import de.elnonix.consent.ui.utils.plus

internal val vendorDetailLinksHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.consent_vendor_detail_links),
        modifier = Modifier.padding(top = 32.dp),
        fontWeight = FontWeight.Bold
    )
}

internal val vendorDetailPurposesHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.consent_purposes_headline),
        fontWeight = FontWeight.Bold
    )
}

/**
 * The two retention callbacks return null when a purpose has no retention time, and that row then
 * shows no secondary text.
 */
@Composable
fun VendorDetailContent(
    vendorName: String,
    purposes: List<GlobalVendorList.Purpose>,
    specialPurposes: List<SpecialPurpose>,
    retentionTimeLimit: (GlobalVendorList.Purpose) -> Int?,
    retentionTimeLimitSpecialPurpose: (SpecialPurpose) -> Int?,
    privacyUrl: String? = null,
    navController: NavController,
) {
    val uriHandler = LocalUriHandler.current
    InsetsWrapper { navigationBarsPadding ->
        Scaffold (
            topBar = { buildVendorDetailTopBar(
                name = vendorName,
                navController = navController
            ) },
            backgroundColor = ConsentLayerColors.current.contentBackground,
            contentColor = ConsentLayerColors.current.content,
        ) { innerPadding ->

            val listContentPadding = PaddingValues(16.dp)

            // The scaffold padding, navigation bar insets and a 16dp margin are combined with the
            // plus operator from ui.utils and passed as the list's contentPadding, so rows can
            // scroll through the padded area instead of being clipped at it.
            addVendorListItems(
                purposes = purposes,
                specialPurposes = specialPurposes,
                retentionTimeForPurpose = retentionTimeLimit,
                navController = navController,
                retentionTimeForSpecialPurpose = retentionTimeLimitSpecialPurpose,
                privacyPolicyUrl = privacyUrl,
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
        onBackClicked = { navController.popBackStack() }
    )
}

@Composable
private fun addVendorListItems(
    purposes: List<GlobalVendorList.Purpose>,
    specialPurposes: List<SpecialPurpose>,
    retentionTimeForPurpose: (GlobalVendorList.Purpose) -> Int?,
    navController: NavController,
    retentionTimeForSpecialPurpose: (SpecialPurpose) -> Int?,
    privacyPolicyUrl: String?,
    uriHandler: UriHandler,
    modifier: Modifier,
    padding: PaddingValues
) {
    // Order in the list: purposes header, purposes, special purposes, then the links header and
    // privacy row.
    LazyColumn(
        modifier = modifier,
        contentPadding = padding
    ) {
        item {
            vendorDetailPurposesHeader()
        }

        // A divider goes above every purpose row except the first, so dividers only fall between
        // rows.
        itemsIndexed(purposes) { index, purpose ->
            if (index > 0) Divider()
            // A limit of 30, for example, is formatted into consent_retention_time as 30; null
            // leaves description null.
            val description = retentionTimeForPurpose(purpose)?.let {
                stringResource(
                    R.string.consent_retention_time,
                    it,
                )
            }

            // Keyed on navController and purpose, so RowButton gets the same lambda across
            // recompositions until one of them changes.
            val onClick = remember(navController, purpose) {
                {
                    // For a purpose whose id value is 3, the route is "purpose/3".
                    navController.navigate(
                        route = "purpose/${purpose.id.value}"
                    )
                }
            }

            RowButton(
                text = purpose.name,
                secondaryText = description,
                onClick = onClick,
            )
        }

        // With no purposes, the first special purpose row has no divider above it; with any
        // purpose, every special purpose row has one.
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
                    // For a special purpose whose id value is 2, the route is "special-purpose/2".
                    navController.navigate(
                        route = "special-purpose/${specialPurpose.id.value}"
                    )
                }
            }

            RowButton(
                text = specialPurpose.name,
                secondaryText = description,
                onClick = onClick,
            )
        }

        // The links header and the privacy row appear together and only for a non-null URL;
        // otherwise the list ends with the special purposes.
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

    // Keyed on the handler and the URL, so the click lambda is replaced only when either changes.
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
