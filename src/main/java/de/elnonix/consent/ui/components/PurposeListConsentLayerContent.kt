package de.elnonix.consent.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.elnonix.consent.R

/**
 * Same string as the centered variant, with no height cap or alignment.
 */
internal val acceptAllTextButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.consent_accept_all))
}

/**
 * Caps the label at 56.dp tall, so a long wrapped translation cannot make the button taller than
 * that. Centering keeps wrapped lines aligned under each other.
 */
internal val acceptAllCenteredButton: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.consent_accept_all),
        modifier = Modifier.heightIn(max = 56.dp),
        textAlign = TextAlign.Center
    )
}

internal val declineAllTextButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.consent_decline_all))
}
