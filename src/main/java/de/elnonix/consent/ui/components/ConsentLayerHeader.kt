/*
 * Shows a title in h5 style above a body paragraph in body1 style. Both texts are resolved through
 * formalStringResource, so LocalUseFormalLanguage decides between formal and informal wording.
 */
package de.elnonix.consent.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import de.elnonix.consent.R

/**
 * Renders the introductory header text of the consent layer.
 *
 */
@Composable()

public fun ConsentLayerHeader() {
  // The formatted consent lifetime is the body text's only format argument.
  val formatArgs = arrayOf<Any>(rememberFormattedConsentLifetime())
  // The title takes no format arguments.
  val formalStringResource = formalStringResource(
    R.string.consent_header_title, *emptyArray<Any>()
  )
  Text(
    text = formalStringResource,
    style = MaterialTheme.typography.h5,
  )
  val formalStringResource1 = formalStringResource(
    R.string.consent_header_body,
    *formatArgs,
  )
  Text(
    text = formalStringResource1,
    style = MaterialTheme.typography.body1,
  )
}
