/*
 * Wraps preview content in a MaterialTheme whose colours come from one of two fixed palettes,
 * picked by darkTheme, which defaults to the system dark-mode setting.
 */
package de.elnonix.consent.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Light palette: text on the background and surface uses the brand primary, while the remaining
 * on-colours stay Unspecified.
 */
private val lightPalette =
    lightColors(
        primary = primary,
        secondary = secondary,
        background = Color.Unspecified,
        surface = Color(0xFFF8F8F8),
        error = errorRed,
        onPrimary = Color.Unspecified,
        onSecondary = Color.Unspecified,
        onBackground = primary,
        onSurface = primary,
        onError = Color.Unspecified,
    )

/**
 * Dark palette: primaryVariant is set explicitly, secondaryVariant reuses secondary, and the
 * background is Transparent rather than Unspecified.
 */
private val darkPalette =
    darkColors(
        primary = primary,
        primaryVariant = Color(0xFF0037B3),
        secondary = secondary,
        secondaryVariant = secondary,
        background = Color.Transparent,
        surface = Color(0xFF2C2C2C),
        error = errorRed,
        onPrimary = Color.Unspecified,
        onSecondary = Color.Unspecified,
        onBackground = Color.Unspecified,
        onSurface = Color.Unspecified,
        onError = Color.Unspecified,
    )

@Composable
fun ConsentLayerPreviewTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Example: on a device in dark mode with no argument, darkPalette is used, while passing
    // darkTheme = false forces lightPalette.
    MaterialTheme(
        colors =
            if (darkTheme) {
                darkPalette
            } else {
                lightPalette
            },
        content = content,
    )
}
