package de.elnonix.consent.ui.components

import androidx.compose.runtime.Composable

/**
 * A single top-level lambda, so callers pass the same slot instance on every recomposition instead
 * of creating a new one.
 */
internal val consentLayerHeaderContent: @Composable () -> Unit = {
    ConsentLayerHeader()
}
