package de.elnonix.mail.presentation.views.ui.settings.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.elnonix.mail.R
import theme.LocalAppColors

/**
 * The RowScope receiver means this can only be called inside Row content, such as a button body.
 */
@Composable
fun RowScope.signatureButtonText() {
    // uppercase() is locale-invariant, so the label's casing doesn't follow device language rules.
    Text(
        text = stringResource(R.string.saveChanges).uppercase(),
        color = LocalAppColors.current.buttonText
    )
}
