/*
 * Two previews render the default purpose-list content in the preview theme, one with the flag
 * false and one, named dark, with it true.
 */
package de.elnonix.consent.ui

import androidx.compose.runtime.Composable
import de.elnonix.consent.ui.components.PurposeListConsentLayerContent
import de.elnonix.consent.ui.theme.ConsentLayerPreviewTheme

@Composable
fun ConsentLayerScreenPreview() {
    ConsentLayerPreviewTheme(false) {
        PurposeListConsentLayerContent()
    }
}

@Composable
fun ConsentLayerScreenDarkPreview() {
    ConsentLayerPreviewTheme(true) {
        PurposeListConsentLayerContent()
    }
}
