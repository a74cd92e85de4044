package de.elnonix.consent.ui.components

import androidx.compose.runtime.Composable
import de.elnonix.consent.R
import f0.u2
import f0.w2_2

/**
 * Renders the introductory header text of the consent layer.
 *
 */
@Composable()

public fun ConsentLayerHeader() {
  // Only the body takes the formatted consent lifetime. The title has no placeholders, so it gets
  // an empty argument list.
  val formatArgs = arrayOf<Any>(rememberFormattedConsentLifetime())
  val formalStringResource = formalStringResource(
    R.string.consent_header_title, *emptyArray<Any>()
  )
  u2.b(
    text = formalStringResource,
    style = w2_2.b.current.d,
  )
  val formalStringResource1 = formalStringResource(
    R.string.consent_header_body,
    *formatArgs,
  )
  u2.b(
    text = formalStringResource1,
    style = w2_2.b.current.i,
  )
}
