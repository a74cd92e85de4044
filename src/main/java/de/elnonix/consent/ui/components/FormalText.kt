/*
 * Chooses between formal and informal wording: formalStringResource reads LocalUseFormalLanguage,
 * which defaults to true, and when it is false swaps a resource id for its informal counterpart
 * from textMap.
 */
package de.elnonix.consent.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.res.stringResource
import de.elnonix.consent.R

/**
 * Only the header title and body have informal variants.
 */
private val textMap: kotlin.collections.Map<kotlin.Int, kotlin.Int> =
  mapOf(
    R.string.consent_header_title to R.string.consent_header_title_informal,
    R.string.consent_header_body to R.string.consent_header_body_informal,
  )

public val LocalUseFormalLanguage: ProvidableCompositionLocal<kotlin.Boolean> =
  staticCompositionLocalOf { true }

/**
 * Returns a localized string resource, using its informal variant where one exists
 * unless formal language is enabled.
 */
@Composable()

public fun formalStringResource(
  int: Int,
  vararg formatArgs: Any,
): String {
  if (LocalUseFormalLanguage.current) return stringResource(int, *formatArgs)
  else {
    // Any id without an entry, such as every id other than the two header strings, resolves
    // unchanged.
    return stringResource(textMap[int] ?: int, *formatArgs)
  }
}
