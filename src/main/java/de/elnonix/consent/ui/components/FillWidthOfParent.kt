package de.elnonix.consent.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Widens the measured content by [parentPadding] on both sides so it fills the parent's padding.
 */
public fun Modifier.fillWidthOfParent(parentPadding: Dp = 16.dp): Modifier =
  this.layout { measurable, constraints ->
    val width = constraints.maxWidth
    // Max width is the incoming width plus twice the converted padding, e.g. 1000 + 2·48 = 1096.
    val p = measurable.measure(
      constraints.copy(
        maxWidth = (width + parentPadding.roundToPx() * 2),
      ),
    )
    layout(
      p.width,
      p.height,
    ) { p.place(0, 0, 0.0f) }
  }
