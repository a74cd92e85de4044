/*
 * Holds the colors of the consent layer's top bar, content area, bottom bar, buttons and switches,
 * and hands them to composables through a composition local. Screens read
 * ConsentLayerColors.current, which returns the value provided for LocalConsentLayerColors or else
 * builds a set with consentLayerColors. The builder takes its defaults from the MaterialTheme
 * colors, and each content default is derived from the background parameter before it, so
 * overriding only a background also moves its content color through contentColorFor.
 */
package de.elnonix.consent.ui.components

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * As a data class it can be changed one color at a time with copy, for example to give a single
 * screen a different contentBackground.
 */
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
             * The getter is composable because it reads a composition local and calls the
             * composable builder, so it can only be read during composition, and without a
             * provided value the fallback set is built again on each read.
             */
            @Composable
            get() = LocalConsentLayerColors.current ?: consentLayerColors()
    }
}

/**
 * Null is the "nothing provided" state that current checks for; with compositionLocalOf, readers
 * recompose when a provider supplies a different set.
 */
public val LocalConsentLayerColors: ProvidableCompositionLocal<ConsentLayerColors?> =
  compositionLocalOf { null }

/**
 * Builder for a [ConsentLayerColors] instance.
 *
 */
@Composable
public fun consentLayerColors(
  topBarBackground: Color = MaterialTheme.colors.primarySurface,
  topBarContent: Color = contentColorFor(topBarBackground),
  topBarButton: ButtonColors = ButtonDefaults.textButtonColors(
    contentColor = MaterialTheme.colors.secondary,
  ),
  contentBackground: Color = MaterialTheme.colors.background,
  content: Color = contentColorFor(contentBackground),
  bottomBarBackground: Color = MaterialTheme.colors.primarySurface,
  bottomBarContent: Color = contentColorFor(bottomBarBackground),
  bottomBarButton: ButtonColors = ButtonDefaults.textButtonColors(
    contentColor = MaterialTheme.colors.secondary,
  ),
  switchColors: SwitchColors = SwitchDefaults.colors(),
): ConsentLayerColors = ConsentLayerColors(
  topBarBackground = topBarBackground,
  topBarContent = topBarContent,
  topBarButton = topBarButton,
  contentBackground = contentBackground,
  content = content,
  bottomBarBackground = bottomBarBackground,
  bottomBarContent = bottomBarContent,
  bottomBarButton = bottomBarButton,
  switchColors = switchColors,
)
