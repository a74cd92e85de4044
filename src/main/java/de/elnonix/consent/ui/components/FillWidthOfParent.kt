package de.elnonix.consent.ui.components

import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Widens the measured content by [parentPadding] on both sides so it fills the parent's padding.
 */
public fun D0.q_2.fillWidthOfParent(parentPadding: Dp = 16.dp): D0.q_2 =
  this.layout { measurable, constraints ->
    val width = A1.a_2.h(constraints.a)
    // Max width is the incoming width plus twice the converted padding, e.g. 1000 + 2·48 = 1096.
    val p = measurable.e(
      A1.a_2.a(
        constraints.a,
        maxWidth = (width + O(parentPadding) * 2),
      ),
    )
    G(
      p.y,
      p.z,
    ) { g(p, 0, 0, 0.0f) }
  }
