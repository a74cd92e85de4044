package de.elnonix.consent.ui.components

import D5.e_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import f0.B1_2
import f0.J_2
import f0.K_2
import f0.Q_2

/**
 * Defaults to null, so readers must cope with a tree that has no provider. The builder below fills
 * every slot from the current theme, and each content color defaults to one computed from its
 * paired background.
 */
public val LocalConsentLayerColors: ProvidableCompositionLocal<ConsentLayerColors?> =
  compositionLocalOf { null }

/**
 * Builder for a [ConsentLayerColors] instance.
 *
 */
@Composable
public fun consentLayerColors(
  topBarBackground: K0.q_2 = Q_2.c(Q_2.a.current),
  topBarContent: K0.q_2 = Q_2.b(topBarBackground),
  topBarContentColor: J_2 = K_2.b(
    contentColor = Q_2.a.current.h(),
  ),
  background: K0.q_2 = Q_2.a.current.a(),
  backgroundContent: K0.q_2 = Q_2.b(background),
  surface: K0.q_2 = Q_2.c(Q_2.a.current),
  surfaceContent: K0.q_2 = Q_2.b(surface),
  surfaceContentColor: J_2 = K_2.b(
    contentColor = Q_2.a.current.h(),
  ),
  shapes: B1_2 = e_2.j(),
): ConsentLayerColors = ConsentLayerColors(
  topBarBackground = topBarBackground,
  topBarContent = topBarContent,
  topBarContentColor = topBarContentColor,
  background = background,
  backgroundContent = backgroundContent,
  surface = surface,
  surfaceContent = surfaceContent,
  surfaceContentColor = surfaceContentColor,
  shapes = shapes,
)
