package de.elnonix.consent.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

/**
 * A null contentDescription keeps screen readers from announcing the icon. The tint always uses
 * the enabled button color.
 */
internal val topBarActionContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = null,
        tint = ConsentLayerColors.current.topBarButton.contentColor(enabled = true).value
    )
}

/**
 * For slots that need RowScope content but should show nothing.
 */
internal val topBarEmptyContent: @Composable RowScope.() -> Unit = {}
