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
 * The top padding separates the links block from the items above it in the lazy list.
 */
internal val vendorDetailLinksHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.consent_vendor_detail_links),
        modifier = Modifier.padding(top = 32.dp),
        fontWeight = FontWeight.Bold
    )
}

/**
 * Only callable inside a LazyListScope item, because of its LazyItemScope receiver.
 */
internal val vendorDetailPurposesHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.consent_purposes_headline),
        fontWeight = FontWeight.Bold
    )
}
