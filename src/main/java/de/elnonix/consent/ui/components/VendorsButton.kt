/*
 * Renders a row button for opening the vendors view, labelled with the combined vendor count.
 */
package de.elnonix.consent.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.elnonix.consent.R

@Composable
internal fun VendorsButton(onClick: () -> Unit) {
    val vendors = rememberVendors()
    val customVendors = rememberCustomVendors()

    // The count sums both collections, e.g. 3 vendors plus 2 custom vendors shows "5".
    RowButton(
        text = stringResource(id = R.string.consent_vendors_button),
        tertiaryText = (vendors.size + customVendors.size).toString(),
        onClick = onClick
    )
}
