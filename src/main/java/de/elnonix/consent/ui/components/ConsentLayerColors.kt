package de.elnonix.consent.ui.components

import androidx.compose.material.ButtonColors
import androidx.compose.material.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class ConsentLayerColors(
    val topBarBackground: Color,
    val topBarContent: Color,
    val topBarButton: ButtonColors,
    var contentBackground: Color,
    val content: Color,
    val bottomBarBackground: Color,
    val bottomBarContent: Color,
    val bottomBarButton: ButtonColors,
    val switchColors: SwitchColors,
) {
    companion object {
        // Falls back to the default colors when none are provided.
        val current
            /**
             * Reads a CompositionLocal, so it works only during composition. The fallback palette
             * is rebuilt on every read that finds no provided value.
             */
            @Composable
            get() = LocalConsentLayerColors.current ?: consentLayerColors()
    }
}
