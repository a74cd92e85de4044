package de.elnonix.consent.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import de.elnonix.consent.R

/**
 * Only callable inside a LazyListScope item, because of its LazyItemScope receiver.
 */
internal val vendorsCustomSectionHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.consent_vendors_custom_section),
        fontWeight = FontWeight.Bold
    )
}

/**
 * The top padding separates the TCF section from the custom vendor items above it.
 */
internal val vendorsTcfSectionHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.consent_vendors_tcf_section),
        modifier = Modifier.padding(top = 16.dp),
        fontWeight = FontWeight.Bold
    )
}
