/*
 * Thin composable wrappers that forward to the purpose-list content, passing the given controls
 * through, and to the default consent layer header.
 */
package de.elnonix.consent.ui

import androidx.compose.runtime.Composable
import de.elnonix.consent.ui.components.ConsentLayerControls
import de.elnonix.consent.ui.components.ConsentLayerHeader
import de.elnonix.consent.ui.components.PurposeListConsentLayerContent

@Composable
fun composePurposeList(controls: ConsentLayerControls) {
    PurposeListConsentLayerContent(controls)
}

@Composable
fun composeHeader() {
    ConsentLayerHeader()
}
