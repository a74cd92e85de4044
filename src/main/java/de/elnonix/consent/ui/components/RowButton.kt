/*
 * Draws a tappable row: a primary label with an optional second line beneath it, then optional
 * trailing text and a small forward arrow, all invoking onClick.
 */
package de.elnonix.consent.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The alpha argument dims only the primary label; the other texts and the arrow stay at 0.3 alpha
 * of the content color.
 */
@Composable
fun RowButton(
    modifier: Modifier = Modifier,
    text: String,
    secondaryText: String? = null,
    alpha: Float = 1f,
    tertiaryText: String? = null,
    onClick: () -> Unit,
) {
    // Clickable precedes padding, so the padding is part of the tap target.
    Row(
        modifier = modifier
            .fillWidthOfParent()
            .clickable { onClick() }
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val typographies = MaterialTheme.typography

        // Weight 1 gives this column all remaining width, pushing trailing text and arrow to the
        // right edge and wrapping long labels instead of displacing them.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = text,
                color = ConsentLayerColors.current.content.copy(alpha = alpha),
                style = typographies.body1,
            )
            if (secondaryText != null) {
                Text(
                    text = secondaryText,
                    color = ConsentLayerColors.current.content.copy(alpha = 0.3f),
                    style = typographies.body2,
                )
            }
        }

        // Sits between the label column and the arrow, in body1 like the primary label.
        if (tertiaryText != null) {
            Text(
                text = tertiaryText,
                color = ConsentLayerColors.current.content.copy(alpha = 0.3f),
                style = typographies.body1,
            )
        }

        // A null content description leaves the arrow unlabeled for accessibility services.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = ConsentLayerColors.current.content.copy(alpha = 0.3f),
        )
    }
}
