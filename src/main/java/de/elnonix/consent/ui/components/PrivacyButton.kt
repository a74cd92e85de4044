/*
 * Renders a row button labelled with the localized privacy policy text and passes taps to the
 * caller.
 */
package de.elnonix.consent.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.elnonix.consent.R

@Composable
public fun PrivacyButton(onClick: () -> Unit) {
    RowButton(
        text = stringResource(R.string.consent_privacy_policy),
        onClick = onClick,
    )
}
